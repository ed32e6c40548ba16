/*
 * Runs one write against the item table for an ItemDao as a Callable, giving each write its own
 * database transaction. call dispatches on kind: kind 0 inserts through the DAO's insert adapter
 * and returns the new row id as a Long, and every other kind goes through updateOrDelete and
 * returns Unit. In each path setTransactionSuccessful runs only after the statement succeeds. If
 * the statement throws, the transaction is never marked, and endTransaction in the finally block
 * rolls it back.
 */
package app.item.dao;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import database.StatementAdapter;
import sqlite.BoundStatement;

/* kind 0 inserts the item and returns its row id, kind 1 updates it, any other kind deletes it. */
public final class ItemMutationTask implements Callable {
    public final int kind;
    public final ItemDao itemDao;
    public final Item item;

    public ItemMutationTask(ItemDao itemDao, Item item, int kind) {
        this.kind = kind;
        this.itemDao = itemDao;
        this.item = item;
    }

    /**
     * call reaches this only for kinds other than 0. Kind 1 uses the DAO's update adapter, and any
     * other kind uses its delete adapter.
     */
    public final Unit updateOrDelete() {
        Unit result = Unit.INSTANCE;
        int kind = this.kind;
        Item item = this.item;
        ItemDao itemDao = this.itemDao;
        switch (kind) {
            case 1: {
                RoomDatabase db = (RoomDatabase) itemDao.database;
                db.beginTransaction();
                try {
                    ((StatementAdapter) itemDao.updateAdapter).handle(item);
                    ((RoomDatabase) itemDao.database).setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return result;
            }
            default: {
                RoomDatabase db = (RoomDatabase) itemDao.database;
                db.beginTransaction();
                try {
                    ((StatementAdapter) itemDao.deleteAdapter).handle(item);
                    ((RoomDatabase) itemDao.database).setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return result;
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                ItemDao itemDao = this.itemDao;
                RoomDatabase db = (RoomDatabase) itemDao.database;
                db.beginTransaction();
                try {
                    StatementAdapter insertionAdapter = (StatementAdapter) itemDao.insertAdapter;
                    Item item = this.item;
                    // The statement is borrowed from the adapter and handed back in the inner
                    // finally, even if bind or executeInsert throws. That happens before the
                    // transaction ends.
                    BoundStatement statement = insertionAdapter.acquire();
                    long rowId;
                    try {
                        insertionAdapter.bind(statement, item);
                        rowId = statement.executeInsert();
                    } finally {
                        insertionAdapter.release(statement);
                    }
                    db.setTransactionSuccessful();
                    // The row id is boxed because Callable returns Object. The outer finally still
                    // runs endTransaction after this return value is computed.
                    return Long.valueOf(rowId);
                } finally {
                    db.endTransaction();
                }
            }
            case 1: {
                updateOrDelete();
                return result;
            }
            default: {
                updateOrDelete();
                return result;
            }
        }
    }
}
