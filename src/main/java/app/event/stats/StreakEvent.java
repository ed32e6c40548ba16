/*
 * Describes one event of an item: its weekday, item id, long date, int-coded state, creation time
 * and paused flag, with value equality over all six. The shorter constructors forward to the full
 * one, and only state and paused can change afterwards.
 */
package app.event.stats;

import java.util.Date;

import app.sync.Weekday;
import enums.EnumHash;
import kotlin.jvm.internal.Intrinsics;

public final class StreakEvent {
    public final Weekday day;
    public final int itemId;
    public final long date;
    public int state;
    public final Date createdAt;
    public boolean paused;

    // Bit 8 of mask selects the default state; createdAt, not passed here, is always now.
    public StreakEvent(Weekday weekday, int itemId, long date, int state, int mask) {
        // Example: the four-argument constructor passes mask 16, and 16 & 8 is 0, so the caller's
        // state is kept; a mask with 8 set, such as 24, replaces the state with 4.
        this(weekday, itemId, date, (mask & 8) != 0 ? 4 : state, new Date(), false);
    }

    /** Kotlin's call with createdAt and paused left at their defaults: now, not paused. */
    public StreakEvent(Weekday weekday, int itemId, long date, int state) {
        this(weekday, itemId, date, state, 16);
    }

    public StreakEvent(Weekday day, int itemId, long date, int state, Date createdAt, boolean paused) {
        // Day and createdAt must be non-null, and state goes through EnumHash.checkNotZero, so bad
        // input fails here before any field is set.
        Intrinsics.checkNotNullParameter(day, "day");
        EnumHash.checkNotZero(state, "state");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        this.day = day;
        this.itemId = itemId;
        this.date = date;
        this.state = state;
        this.createdAt = createdAt;
        this.paused = paused;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreakEvent)) {
            return false;
        }
        StreakEvent streakEvent = (StreakEvent) obj;
        return day == streakEvent.day
                && this.itemId == streakEvent.itemId
                && this.date == streakEvent.date
                && state == streakEvent.state
                && Intrinsics.areEqual(this.createdAt, streakEvent.createdAt)
                && this.paused == streakEvent.paused;
    }

    public int hashCode() {
        // State and paused both feed the hash, so changing either one after the event is stored in
        // a hash-based set or map can strand it there.
        return (((((((((this.day.hashCode() * 31) + Integer.hashCode(this.itemId)) * 31)
                + Long.hashCode(this.date)) * 31)
                + EnumHash.of(state)) * 31)
                + this.createdAt.hashCode()) * 31)
                + (this.paused ? 1 : 0);
    }

    public String toString() {
        return "Event(day=" + this.day
                + ", itemId=" + this.itemId
                + ", date=" + this.date
                + ", state=" + EnumHash.name(state)
                + ", createdAt=" + this.createdAt
                + ", paused=" + this.paused
                + ")";
    }
}
