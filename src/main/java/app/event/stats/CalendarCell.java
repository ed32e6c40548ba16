package app.event.stats;

import app.item.dao.ItemWithEvents;

/**
 * Holds an item and the row and column where it sits.
 */
public final class CalendarCell {
    public final ItemWithEvents item;
    public final int row;
    public final int column;

    public CalendarCell(ItemWithEvents itemWithEvents, int row, int column) {
        this.item = itemWithEvents;
        this.row = row;
        this.column = column;
    }
}
