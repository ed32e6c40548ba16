/*
 * Builds and binds the insert statements for events and items on top of StatementAdapter's cached
 * statement. kind picks both the SQL in createQuery and the binding in bind, so the two branches
 * must agree on column order. Only kind 7 is tested for; every other kind takes the item path.
 */
package core;

import androidx.room.RoomDatabase;

import app.event.stats.StreakEvent;
import app.item.dao.Item;
import database.StatementAdapter;
import enums.EnumHash;
import sqlite.BoundStatement;

/**
 * Insert of one row: kind 7 an event (replacing the event of the same item and date), kind 8 an
 * item (ignored when its id exists, so the insert returns -1; id 0 gets a new id).
 */
public final class InsertAdapter extends StatementAdapter {
    public final int kind;
    public final Object owner;

    public InsertAdapter(Object owner, RoomDatabase database, int kind) {
        // StatementAdapter ignores its second argument.
        super(database, 0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public String createQuery() {
        if (kind == 7) {
            return "INSERT OR REPLACE INTO `event_table` (`day`,`itemId`,`date`,`state`,`createdAt`,`paused`) VALUES (?,?,?,?,?,?)";
        }
        // nullif turns a bound id of 0 into NULL.
        return "INSERT OR IGNORE INTO `item_table` (`id`,`description`,`createdAt`,`updatedAt`,`sunday`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(BoundStatement statement, Object entity) {
        // Parameters 1 to 6 follow the column list of the event insert.
        if (kind == 7) {
            StreakEvent event = (StreakEvent) entity;
            if (event.day == null) {
                statement.bindNull(1);
            } else {
                // The weekday is stored by its enum name, such as MONDAY.
                statement.bindString(event.day.name(), 1);
            }
            statement.bindLong(2, event.itemId);
            statement.bindLong(3, event.date);
            // State 0 stands for null; any other state goes through EnumHash.name, so 5 becomes
            // PAUSED, and 3 or any value outside 1 to 6 throws IllegalArgumentException.
            if (event.state == 0) {
                statement.bindNull(4);
            } else {
                statement.bindString(EnumHash.name(event.state), 4);
            }
            statement.bindLong(5, event.createdAt.getTime());
            statement.bindLong(6, event.paused ? 1 : 0);
            return;
        }
        // Parameters 1 to 11 follow the item insert's columns, and a null description or date
        // binds NULL.
        Item item = (Item) entity;
        statement.bindLong(1, item.id);
        if (item.description == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(item.description, 2);
        }
        if (item.createdAt == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, item.createdAt.getTime());
        }
        if (item.updatedAt == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, item.updatedAt.getTime());
        }
        // Each scheduled weekday is stored as 1 or 0.
        statement.bindLong(5, item.sunday ? 1 : 0);
        statement.bindLong(6, item.monday ? 1 : 0);
        statement.bindLong(7, item.tuesday ? 1 : 0);
        statement.bindLong(8, item.wednesday ? 1 : 0);
        statement.bindLong(9, item.thursday ? 1 : 0);
        statement.bindLong(10, item.friday ? 1 : 0);
        statement.bindLong(11, item.saturday ? 1 : 0);
    }
}
