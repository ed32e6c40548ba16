/*
 * Reads items together with their events, or batch-inserts streak entities, each inside one Room
 * transaction. For kinds 0 and 1, call runs the query and walks the cursor once to put every item
 * id into a LongSparseArray of empty lists. It then rewinds the cursor, hands that map to
 * itemDao.loadEvents, and walks the cursor again, building each Item and pairing it with the list
 * stored under its id. Kind 0 keeps only the first row, while kind 1 keeps all rows in cursor
 * order. The query object for those kinds outlives call and is released in finalize.
 */
package app.item.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.event.stats.StreakDatabase;
import app.schedule.WeekHelper;
import core.InsertAdapter;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import sqlite.BoundStatement;

/*
 * kind 0: loads the first item with its events,
 * kind 1: loads all items with their events,
 * otherwise: inserts a list of streak entities in one transaction.
 */
public final class ItemQueryCallable implements Callable {
    /**
     * Selects the branch in call() and finalize(); owner and argument must match it: an
     * ItemDao and a RoomSQLiteQuery for kinds 0 and 1, a StreakDatabase and a List of entities
     * for any other kind.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    /**
     * Nothing is checked here. An owner or argument that does not match kind fails with a
     * ClassCastException only when call or finalize casts it.
     */
    public ItemQueryCallable(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                ItemDao itemDao = (ItemDao) owner;
                RoomDatabase db = (RoomDatabase) itemDao.database;
                db.beginTransaction();
                try {
                    // The query runs after beginTransaction, so it and the event loading below
                    // share one transaction.
                    Cursor cursor = DBUtil.query((RoomDatabase) itemDao.database, (RoomSQLiteQuery) this.argument, true);
                    try {
                        // getColumnIndexOrThrow throws if a column is absent from the result, so
                        // the query must select every column that Item is built from.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                        int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                        int sundayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunday");
                        int mondayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monday");
                        int tuesdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tuesday");
                        int wednesdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wednesday");
                        int thursdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thursday");
                        int fridayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "friday");
                        int saturdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saturday");
                        LongSparseArray eventsById = new LongSparseArray();
                        while (cursor.moveToNext()) {
                            long itemId = cursor.getLong(idIndex);
                            // For a duplicate id the first list is kept, so each id maps to one
                            // list: rows with ids 3, 5, 3 give the keys 3 and 5.
                            if (((ArrayList) eventsById.get(itemId, null)) == null) {
                                eventsById.put(itemId, new ArrayList<>());
                            }
                        }
                        // The first pass left the cursor after the last row. Position -1 puts it
                        // back before the first row, so the second pass starts over.
                        cursor.moveToPosition(-1);
                        // At this point the map holds a key for every id in the result. It is
                        // passed on before any Item is built, and the lists read back below are
                        // whatever the map holds under each id after this call.
                        itemDao.loadEvents(eventsById);
                        ItemWithEvents result;
                        // Only the first row becomes the result, although every row's id was put
                        // into the map passed to loadEvents.
                        if (cursor.moveToFirst()) {
                            int id = cursor.getInt(idIndex);
                            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                            // A NULL column stays null and is passed to longToDate that way;
                            // otherwise the stored long is boxed first.
                            Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                            Date createdAt = WeekHelper.longToDate(createdAtMillis);
                            Long updatedAtMillis = cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex));
                            Date updatedAt = WeekHelper.longToDate(updatedAtMillis);
                            // Any nonzero value reads as true, so the 1 and 0 written by
                            // ItemMutationAdapter come back as true and false.
                            boolean sunday = cursor.getInt(sundayIndex) != 0;
                            boolean monday = cursor.getInt(mondayIndex) != 0;
                            boolean tuesday = cursor.getInt(tuesdayIndex) != 0;
                            boolean wednesday = cursor.getInt(wednesdayIndex) != 0;
                            boolean thursday = cursor.getInt(thursdayIndex) != 0;
                            boolean friday = cursor.getInt(fridayIndex) != 0;
                            boolean saturday = cursor.getInt(saturdayIndex) != 0;
                            Item item = new Item(id, description, createdAt, updatedAt, sunday, monday, tuesday, wednesday, thursday, friday, saturday);
                            ArrayList events = (ArrayList) eventsById.get(cursor.getLong(idIndex), null);
                            // If the map has no list under this id, an empty list is used, so
                            // ItemWithEvents never carries null events.
                            if (events == null) {
                                events = new ArrayList<>();
                            }
                            result = new ItemWithEvents(item, events);
                        } else {
                            // An empty result yields null rather than an exception.
                            result = null;
                        }
                        ((RoomDatabase) itemDao.database).setTransactionSuccessful();
                        // The transaction was marked successful just above. The inner finally
                        // closes the cursor, and then the outer finally's endTransaction commits.
                        // If anything earlier threw, the mark was skipped and ending the
                        // transaction rolls it back.
                        return result;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }
            // This is the same two-pass read as kind 0, but it builds an ItemWithEvents for every
            // row instead of the first only.
            case 1: {
                ItemDao itemDao = (ItemDao) owner;
                RoomDatabase db = (RoomDatabase) itemDao.database;
                db.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query((RoomDatabase) itemDao.database, (RoomSQLiteQuery) this.argument, true);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                        int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                        int sundayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunday");
                        int mondayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monday");
                        int tuesdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tuesday");
                        int wednesdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wednesday");
                        int thursdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thursday");
                        int fridayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "friday");
                        int saturdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saturday");
                        LongSparseArray eventsById = new LongSparseArray();
                        while (cursor.moveToNext()) {
                            long itemId = cursor.getLong(idIndex);
                            if (((ArrayList) eventsById.get(itemId, null)) == null) {
                                eventsById.put(itemId, new ArrayList<>());
                            }
                        }
                        cursor.moveToPosition(-1);
                        itemDao.loadEvents(eventsById);
                        // getCount sizes the list up front, one element per row.
                        ArrayList items = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                            Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                            Date createdAt = WeekHelper.longToDate(createdAtMillis);
                            Long updatedAtMillis = cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex));
                            Date updatedAt = WeekHelper.longToDate(updatedAtMillis);
                            boolean sunday = cursor.getInt(sundayIndex) != 0;
                            boolean monday = cursor.getInt(mondayIndex) != 0;
                            boolean tuesday = cursor.getInt(tuesdayIndex) != 0;
                            boolean wednesday = cursor.getInt(wednesdayIndex) != 0;
                            boolean thursday = cursor.getInt(thursdayIndex) != 0;
                            boolean friday = cursor.getInt(fridayIndex) != 0;
                            boolean saturday = cursor.getInt(saturdayIndex) != 0;
                            Item item = new Item(id, description, createdAt, updatedAt, sunday, monday, tuesday, wednesday, thursday, friday, saturday);
                            ArrayList events = (ArrayList) eventsById.get(cursor.getLong(idIndex), null);
                            if (events == null) {
                                events = new ArrayList<>();
                            }
                            items.add(new ItemWithEvents(item, events));
                        }
                        ((RoomDatabase) itemDao.database).setTransactionSuccessful();
                        // An empty result returns an empty list, not null.
                        return items;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }
            default: {
                // Here owner is a StreakDatabase, and its own db and insertAdapter are used in
                // place of an ItemDao's.
                StreakDatabase eventDao = (StreakDatabase) owner;
                RoomDatabase db = eventDao.db;
                db.beginTransaction();
                try {
                    InsertAdapter insertAdapter = eventDao.insertAdapter;
                    Iterable iterable = (List) this.argument;
                    // A null list fails here, before any statement is acquired.
                    Intrinsics.checkNotNullParameter(iterable, "entities");
                    // One statement is acquired for the whole batch and rebound for each entity.
                    // The finally releases it even if an insert throws.
                    BoundStatement statement = insertAdapter.acquire();
                    try {
                        for (Object entity : iterable) {
                            insertAdapter.bind(statement, entity);
                            // The row id each insert returns is discarded.
                            statement.executeInsert();
                        }
                    } finally {
                        insertAdapter.release(statement);
                    }
                    eventDao.db.setTransactionSuccessful();
                } finally {
                    // If any insert threw, the transaction was never marked successful, so ending
                    // it discards every insert in the batch. An empty list inserts nothing and
                    // still returns Unit.
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * call() never releases the RoomSQLiteQuery for kinds 0 and 1. It is released here, when this object
     * is finalized.
     */
    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            case 1:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            // Only kinds other than 0 and 1 reach Object.finalize. Their argument is a List, which
            // has nothing to release.
            default:
                super.finalize();
                return;
        }
    }
}
