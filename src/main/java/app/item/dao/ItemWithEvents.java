/*
 * Pairs one Item with the list of its StreakEvents and offers lookups on that list, with value
 * equality over both parts.
 */
package app.item.dao;

import app.event.stats.StreakEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ItemWithEvents {
    public final Item item;
    public final List events;

    public ItemWithEvents(Item item, ArrayList events) {
        this.item = item;
        this.events = events;
    }

    /**
     * Returns the first event whose date field equals the argument, or null; the match is on date,
     * not on any id.
     */
    public final StreakEvent findEventById(long date) {
        for (StreakEvent event : (List<StreakEvent>) this.events) {
            if (event.date == date) {
                return event;
            }
        }
        return null;
    }

    public final StreakEvent getLatestEvent() {
        if (this.isLatestEventActive()) {
            return (StreakEvent) CollectionsKt.last(this.events);
        }
        return null;
    }

    /**
     * True only for a non-empty list whose last event has paused set. getLatestEvent returns that
     * last event under the same condition and null otherwise.
     */
    public final boolean isLatestEventActive() {
        return !this.events.isEmpty() && ((StreakEvent) CollectionsKt.last(this.events)).paused;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemWithEvents)) {
            return false;
        }
        ItemWithEvents events = (ItemWithEvents) other;
        return Intrinsics.areEqual(this.item, events.item) && Intrinsics.areEqual(this.events, events.events);
    }

    @Override
    public int hashCode() {
        // Needs non-null item and events; equals tolerates nulls through areEqual.
        return this.events.hashCode() + this.item.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "ItemWithEvents(item=" + this.item + ", events=" + this.events + ")";
    }
}
