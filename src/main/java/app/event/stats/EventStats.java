/*
 * Holds a list of events, a map, and current and longest streak counts, and compares, hashes and
 * prints by all four. The nested DividerRowModel is a per-week row whose visible flag and count
 * start at false and 0 and are set by callers after construction.
 */
package app.event.stats;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class EventStats {
    /** The week divider of the history: its streak bar shows when visible, in the colour of count. */
    public static final class DividerRowModel {
        public final long weekNumber;
        public boolean visible;
        public int count;

        public DividerRowModel(long weekNumber) {
            this.weekNumber = weekNumber;
        }
    }

    public final List events;
    public final Map eventMap;
    public final int currentStreak;
    public final int longestStreak;

    public EventStats(List events, Map eventMap, int currentStreak, int longestStreak) {
        // Only eventMap is null-checked. Events is stored as given, and hashCode calls
        // events.hashCode() directly, so a null list fails there even though equals and toString
        // accept it.
        Intrinsics.checkNotNullParameter(eventMap, "eventMap");
        this.events = events;
        this.eventMap = eventMap;
        this.currentStreak = currentStreak;
        this.longestStreak = longestStreak;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventStats)) {
            return false;
        }
        EventStats eventStats = (EventStats) obj;
        return Intrinsics.areEqual(this.events, eventStats.events)
                && Intrinsics.areEqual(this.eventMap, eventStats.eventMap)
                && this.currentStreak == eventStats.currentStreak
                && this.longestStreak == eventStats.longestStreak;
    }

    public int hashCode() {
        // Each field joins the 31-based chain in declaration order, matching the four fields
        // equals compares.
        return (((((this.events.hashCode() * 31)
                + this.eventMap.hashCode()) * 31)
                + Integer.hashCode(this.currentStreak)) * 31)
                + Integer.hashCode(this.longestStreak);
    }

    public String toString() {
        return "EventStats(events=" + this.events
                + ", eventMap=" + this.eventMap
                + ", currentStreak=" + this.currentStreak
                + ", longestStreak=" + this.longestStreak
                + ")";
    }
}
