/*
 * Holds one history event row: the StreakEvent, its streakPosition, whether it starts a streak,
 * and a previousStreak count, all fixed at construction, plus the streakEnd and expanded flags.
 */
package app.event.stats;

import kotlin.jvm.internal.Intrinsics;

public final class EventRowModel {
    public final StreakEvent event;
    public final int streakPosition;
    public final boolean streakStart;
    public final int previousStreak;
    /**
     * These two fields are mutable, unlike the fields above, and the constructor does not set
     * them, so both start false.
     */
    public boolean streakEnd;
    public boolean expanded;

    public EventRowModel(StreakEvent event, int streakPosition, boolean streakStart, int previousStreak) {
        this.event = event;
        this.streakPosition = streakPosition;
        this.streakStart = streakStart;
        this.previousStreak = previousStreak;
    }

    /**
     * streakEnd and expanded are left out of equals and hashCode, so toggling them never changes a
     * row's equality or hash.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventRowModel)) {
            return false;
        }
        EventRowModel eventRowModel = (EventRowModel) obj;
        return Intrinsics.areEqual(this.event, eventRowModel.event)
                && this.streakPosition == eventRowModel.streakPosition
                && this.streakStart == eventRowModel.streakStart
                && this.previousStreak == eventRowModel.previousStreak;
    }

    public int hashCode() {
        // Mixes the four constructor fields in the usual multiply-by-31 chain, the same fields
        // equals compares, so equal rows hash alike; a null event throws here.
        return (((((this.event.hashCode() * 31) + Integer.hashCode(this.streakPosition)) * 31)
                + (this.streakStart ? 1 : 0)) * 31)
                + Integer.hashCode(this.previousStreak);
    }

    public String toString() {
        // Also omits streakEnd and expanded.
        return "EventRowModel(event=" + this.event
                + ", streakPosition=" + this.streakPosition
                + ", streakStart=" + this.streakStart
                + ", previousStreak=" + this.previousStreak
                + ")";
    }
}
