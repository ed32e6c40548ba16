package app.event.stats;

import app.item.dao.ItemWithEvents;

/**
 * The header of an item's history: the item with its current and longest streak.
 */
public final class CalendarCell {
    public final ItemWithEvents item;
    public final int currentStreak;
    public final int longestStreak;

    public CalendarCell(ItemWithEvents itemWithEvents, int currentStreak, int longestStreak) {
        this.item = itemWithEvents;
        this.currentStreak = currentStreak;
        this.longestStreak = longestStreak;
    }
}
