/*
 * Holds a fixed start time in milliseconds plus a mutable count and a running flag.
 */
package app.event.stats;

public final class TimerState {
    public int count;
    public final long startMillis;
    public boolean running = false;

    public TimerState(long startMillis) {
        this.startMillis = startMillis;
    }
}
