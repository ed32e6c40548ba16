/*
 * Row model pairing a StreakEvent with a paused flag; equality, hash and text all use both fields.
 */
package app.event.stats;

import kotlin.jvm.internal.Intrinsics;

public final class PauseRowModel {
    public final StreakEvent event;
    public final boolean paused;

    public PauseRowModel(StreakEvent streakEvent, boolean paused) {
        this.event = streakEvent;
        this.paused = paused;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PauseRowModel)) {
            return false;
        }
        PauseRowModel pauseRowModel = (PauseRowModel) obj;
        return Intrinsics.areEqual(this.event, pauseRowModel.event) && this.paused == pauseRowModel.paused;
    }

    public int hashCode() {
        // Multiplies the event's hash by 31 and adds 1 or 0 for paused; a null event throws here,
        // although equals tolerates it.
        return (this.event.hashCode() * 31) + (this.paused ? 1 : 0);
    }

    public String toString() {
        return "PauseRowModel(event=" + this.event + ", paused=" + this.paused + ")";
    }
}
