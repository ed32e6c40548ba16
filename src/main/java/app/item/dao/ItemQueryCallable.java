package app.item.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.event.stats.StreakDatabase;
import app.schedule.WeekHelper;
import collection.LongMap;
import common.Utils;
import common.VoidResult;
import database.Database;
import database.SqlQuery;
import core.InsertAdapter;
import sqlite.BoundStatement;

/*
 * kind 0: loads the first item with its events,
 * kind 1: loads all items with their events,
 * otherwise: inserts a list of streak entities in one transaction.
 */
public final class ItemQueryCallable implements Callable {
    /**
     * Selects the branch in call() and finalize(); owner and argument must match it: an
     * ItemDao_Impl and a SqlQuery for kinds 0 and 1, a StreakDatabase_Impl and a List of entities
     * for any other kind.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ItemQueryCallable(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        Object obj = this.owner;
        switch (kind) {
            case 0: {
                ItemDao_Impl itemDao = (ItemDao_Impl) obj;
                Database db = (Database) itemDao.__db;
                // The item query and the event fetch run in one transaction, so the events are
                // read against the same item rows the cursor returns.
                db.beginTransaction();
                try {
                    Cursor cursor = Utils.query((Database) itemDao.__db, (SqlQuery) this.argument, true);
                    try {
                        int idIndex = Utils.getColumnIndexOrThrow(cursor, "id");
                        int descriptionIndex = Utils.getColumnIndexOrThrow(cursor, "description");
                        int createdAtIndex = Utils.getColumnIndexOrThrow(cursor, "createdAt");
                        int updatedAtIndex = Utils.getColumnIndexOrThrow(cursor, "updatedAt");
                        int sundayIndex = Utils.getColumnIndexOrThrow(cursor, "sunday");
                        int mondayIndex = Utils.getColumnIndexOrThrow(cursor, "monday");
                        int tuesdayIndex = Utils.getColumnIndexOrThrow(cursor, "tuesday");
                        int wednesdayIndex = Utils.getColumnIndexOrThrow(cursor, "wednesday");
                        int thursdayIndex = Utils.getColumnIndexOrThrow(cursor, "thursday");
                        int fridayIndex = Utils.getColumnIndexOrThrow(cursor, "friday");
                        int saturdayIndex = Utils.getColumnIndexOrThrow(cursor, "saturday");
                        // The first pass registers every distinct item id with an empty list.
                        // Duplicate ids keep the first list, so each id has exactly one list for
                        // the event fetch to fill.
                        LongMap eventsById = new LongMap();
                        while (cursor.moveToNext()) {
                            long itemId = cursor.getLong(idIndex);
                            if (((ArrayList) eventsById.get(itemId, null)) == null) {
                                eventsById.put(itemId, new ArrayList<>());
                            }
                        }
                        // Rewinds the cursor that the id pass consumed, so the mapping pass starts
                        // again from the first row.
                        cursor.moveToPosition(-1);
                        // Must run after every id is registered and before the mapping pass,
                        // because the mapping pass reads the lists this call fills.
                        itemDao.__fetchRelationshipeventTableAscomExamplePlannerDataLInkeventTable_1(eventsById);
                        ItemWithEvents result;
                        // Only the first row is mapped. An empty result returns null rather than
                        // throwing.
                        if (cursor.moveToFirst()) {
                            int id = cursor.getInt(idIndex);
                            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                            Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                            ((WeekHelper) itemDao.__converters).getClass();
                            Date createdAt = WeekHelper.longToDate(createdAtMillis);
                            Long updatedAtMillis = cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex));
                            ((WeekHelper) itemDao.__converters).getClass();
                            Date updatedAt = WeekHelper.longToDate(updatedAtMillis);
                            // Day flags are stored as integers, and any nonzero value reads as
                            // true.
                            boolean sunday = cursor.getInt(sundayIndex) != 0;
                            boolean monday = cursor.getInt(mondayIndex) != 0;
                            boolean tuesday = cursor.getInt(tuesdayIndex) != 0;
                            boolean wednesday = cursor.getInt(wednesdayIndex) != 0;
                            boolean thursday = cursor.getInt(thursdayIndex) != 0;
                            boolean friday = cursor.getInt(fridayIndex) != 0;
                            boolean saturday = cursor.getInt(saturdayIndex) != 0;
                            Item item = new Item(id, description, createdAt, updatedAt, sunday, monday, tuesday, wednesday, thursday, friday, saturday);
                            // The lookup uses the same long read of the id as the first pass, so
                            // it finds the same map key.
                            ArrayList events = (ArrayList) eventsById.get(cursor.getLong(idIndex), null);
                            // Keeps the events list non-null even when the map has no entry for
                            // this id.
                            if (events == null) {
                                events = new ArrayList<>();
                            }
                            result = new ItemWithEvents(item, events);
                        } else {
                            result = null;
                        }
                        ((Database) itemDao.__db).setTransactionSuccessful();
                        return result;
                    } finally {
                        // The cursor is closed before the transaction ends, and on both the normal
                        // and the exception path.
                        cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }
            case 1: {
                ItemDao_Impl itemDao = (ItemDao_Impl) obj;
                Database db = (Database) itemDao.__db;
                db.beginTransaction();
                try {
                    Cursor cursor = Utils.query((Database) itemDao.__db, (SqlQuery) this.argument, true);
                    try {
                        int idIndex = Utils.getColumnIndexOrThrow(cursor, "id");
                        int descriptionIndex = Utils.getColumnIndexOrThrow(cursor, "description");
                        int createdAtIndex = Utils.getColumnIndexOrThrow(cursor, "createdAt");
                        int updatedAtIndex = Utils.getColumnIndexOrThrow(cursor, "updatedAt");
                        int sundayIndex = Utils.getColumnIndexOrThrow(cursor, "sunday");
                        int mondayIndex = Utils.getColumnIndexOrThrow(cursor, "monday");
                        int tuesdayIndex = Utils.getColumnIndexOrThrow(cursor, "tuesday");
                        int wednesdayIndex = Utils.getColumnIndexOrThrow(cursor, "wednesday");
                        int thursdayIndex = Utils.getColumnIndexOrThrow(cursor, "thursday");
                        int fridayIndex = Utils.getColumnIndexOrThrow(cursor, "friday");
                        int saturdayIndex = Utils.getColumnIndexOrThrow(cursor, "saturday");
                        LongMap eventsById = new LongMap();
                        while (cursor.moveToNext()) {
                            long itemId = cursor.getLong(idIndex);
                            if (((ArrayList) eventsById.get(itemId, null)) == null) {
                                eventsById.put(itemId, new ArrayList<>());
                            }
                        }
                        cursor.moveToPosition(-1);
                        itemDao.__fetchRelationshipeventTableAscomExamplePlannerDataLInkeventTable_1(eventsById);
                        // The row count is used only as the initial capacity. The rows are added
                        // in cursor order.
                        ArrayList arrayList = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                            Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                            ((WeekHelper) itemDao.__converters).getClass();
                            Date createdAt = WeekHelper.longToDate(createdAtMillis);
                            Long updatedAtMillis = cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex));
                            ((WeekHelper) itemDao.__converters).getClass();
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
                            arrayList.add(new ItemWithEvents(item, events));
                        }
                        ((Database) itemDao.__db).setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }
            // Inserts the whole list in one transaction, so a failing entity leaves the
            // transaction unmarked when it ends.
            default: {
                StreakDatabase streakDatabase_Impl = (StreakDatabase) obj;
                Database db = streakDatabase_Impl.db;
                db.beginTransaction();
                try {
                    InsertAdapter insertAdapter = streakDatabase_Impl.insertAdapter;
                    Iterable iterable = (List) this.argument;
                    insertAdapter.getClass();
                    // A null list throws here, before a statement is acquired.
                    Utils.checkNotNullParameter(iterable, "entities");
                    // One statement is reused for every entity and rebound each time. It is
                    // released in finally, even if an insert throws.
                    BoundStatement statement = insertAdapter.acquire();
                    try {
                        for (Object entity : iterable) {
                            insertAdapter.bind(statement, entity);
                            statement.executeInsert();
                        }
                    } finally {
                        insertAdapter.release(statement);
                    }
                    streakDatabase_Impl.db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Returned only after the transaction has ended without an exception.
                return VoidResult.INSTANCE;
            }
        }
    }

    /**
     * call() never releases the SqlQuery for kinds 0 and 1. It is released here, when this object
     * is finalized.
     */
    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                ((SqlQuery) this.argument).release();
                return;
            case 1:
                ((SqlQuery) this.argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
