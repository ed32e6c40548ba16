/*
 * Binds an Item's fields into a prepared SQLite statement for the item table, either deleting the
 * row with that id or rewriting every column of that row. The kind field is set once in the
 * constructor and chooses both the SQL text from createQuery and how many placeholders bindItem
 * fills, so the two must stay in step. The generic bind entry point casts its value to Item and
 * hands it to bindItem.
 */
package app.item.dao;

import androidx.room.RoomDatabase;

import java.util.Date;

import app.schedule.WeekHelper;
import database.StatementAdapter;
import sqlite.BoundStatement;

/* kind 0 deletes an item by id, any other kind updates all of its columns. */
public final class ItemMutationAdapter extends StatementAdapter {
    public final int kind;
    public final ItemDao itemDao;

    public ItemMutationAdapter(ItemDao itemDao, RoomDatabase database, int kind) {
        // The second argument to the base constructor is fixed at 0, whatever kind is given.
        super(database, 0);
        this.kind = kind;
        // Both branches store the same DAO, so kind only changes the behaviour of later calls.
        switch (kind) {
            case 1:
                this.itemDao = itemDao;
                return;
            default:
                this.itemDao = itemDao;
                return;
        }
    }

    @Override
    public final void bind(BoundStatement statement, Object value) {
        switch (this.kind) {
            case 0:
                bindItem(statement, (Item) value);
                return;
            default:
                bindItem(statement, (Item) value);
                return;
        }
    }

    public final void bindItem(BoundStatement statement, Item value) {
        switch (this.kind) {
            case 0:
                // The delete statement has a single placeholder, the id in its WHERE clause.
                statement.bindLong(1, value.id);
                return;
            default:
                // Index 1 feeds SET id and index 12 feeds WHERE id, and both get the same value,
                // so the row keeps its id: an item with id 7 binds 7 at both places.
                statement.bindLong(1, value.id);
                String description = value.description;
                if (description == null) {
                    statement.bindNull(2);
                } else {
                    // This call takes the value before the index, the reverse of bindLong's
                    // argument order.
                    statement.bindString(description, 2);
                }
                Long dateToLong = WeekHelper.dateToLong(value.createdAt);
                // When dateToLong yields null, the column gets SQL NULL instead of a number.
                if (dateToLong == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, dateToLong.longValue());
                }
                Date updatedAt = value.updatedAt;
                Long dateToLong2 = WeekHelper.dateToLong(updatedAt);
                if (dateToLong2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, dateToLong2.longValue());
                }
                // Weekday flags are stored as 1 or 0, in Sunday-first order to match placeholders
                // 5 to 11 in the SET list.
                statement.bindLong(5, value.sunday ? 1L : 0L);
                statement.bindLong(6, value.monday ? 1L : 0L);
                statement.bindLong(7, value.tuesday ? 1L : 0L);
                statement.bindLong(8, value.wednesday ? 1L : 0L);
                statement.bindLong(9, value.thursday ? 1L : 0L);
                statement.bindLong(10, value.friday ? 1L : 0L);
                statement.bindLong(11, value.saturday ? 1L : 0L);
                statement.bindLong(12, value.id);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `item_table` WHERE `id` = ?";
            default:
                // With OR ABORT, a constraint violation aborts this statement with an error. The
                // twelve placeholders are numbered in the same order bindItem binds them.
                return "UPDATE OR ABORT `item_table` SET `id` = ?,`description` = ?,`createdAt` = ?,`updatedAt` = ?,`sunday` = ?,`monday` = ?,`tuesday` = ?,`wednesday` = ?,`thursday` = ?,`friday` = ?,`saturday` = ? WHERE `id` = ?";
        }
    }
}
