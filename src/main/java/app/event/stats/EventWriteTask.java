/*
 * Runs one write of a StreakEvent against a StreakDatabase as a Callable, with each write inside
 * its own Room transaction. call performs the insert itself and returns the new row id. For every
 * other kind it hands off to execute, which runs the delete adapter for kind 1 and the update
 * adapter otherwise, and returns Unit.
 */
package app.event.stats;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import core.InsertAdapter;
import kotlin.Unit;
import sqlite.BoundStatement;

// Kind 0 inserts the event, kind 1 deletes it, any other kind updates it.
public final class EventWriteTask implements Callable {
    public final int kind;
    public final StreakDatabase database;
    public final StreakEvent event;

    public EventWriteTask(StreakDatabase database, StreakEvent event, int kind) {
        this.kind = kind;
        this.database = database;
        this.event = event;
    }

    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        StreakEvent event = this.event;
        StreakDatabase database = this.database;
        if (kind == 1) {
            RoomDatabase db = database.db;
            // setTransactionSuccessful is reached only if handle returns normally, so an exception
            // leaves the transaction unmarked and endTransaction rolls it back.
            db.beginTransaction();
            try {
                database.deleteAdapter.handle(event);
                db.setTransactionSuccessful();
                return unit;
            } finally {
                db.endTransaction();
            }
        }
        RoomDatabase db2 = database.db;
        db2.beginTransaction();
        try {
            database.updateAdapter.handle(event);
            db2.setTransactionSuccessful();
            return unit;
        } finally {
            db2.endTransaction();
        }
    }

    @Override
    public final Object call() {
        long rowId;
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        if (kind == 0) {
            StreakDatabase streakDatabase = this.database;
            RoomDatabase db = streakDatabase.db;
            db.beginTransaction();
            try {
                InsertAdapter insertAdapter = streakDatabase.insertAdapter;
                StreakEvent streakEvent = this.event;
                // The statement is released in a finally block, so it goes back to the adapter
                // even when binding or the insert throws.
                BoundStatement statement = insertAdapter.acquire();
                try {
                    insertAdapter.bind(statement, streakEvent);
                    rowId = statement.executeInsert();
                } finally {
                    insertAdapter.release(statement);
                }
                db.setTransactionSuccessful();
                // Kind 0 returns the new row id as a Long; other kinds return Unit.INSTANCE.
                return rowId;
            } finally {
                db.endTransaction();
            }
        }
        // Both branches call execute, which reads kind again to choose between delete and update.
        if (kind == 1) {
            execute();
        } else {
            execute();
        }
        return unit;
    }
}
