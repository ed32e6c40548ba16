package com.zenvevo.todont;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/** What Room's annotation processor would generate for ToDontRoomDatabase (Room looks it up by name). */
public final class ToDontRoomDatabase_Impl extends ToDontRoomDatabase {
    private static final int VERSION = 3;
    /**
     * Passed as both the identity hash and the legacy hash. RoomOpenHelper stores it in the
     * database and compares it on later opens.
     */
    private static final String IDENTITY_HASH = "todont-schema-3";

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `item_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `sunday` INTEGER NOT NULL, `monday` INTEGER NOT NULL, `tuesday` INTEGER NOT NULL, `wednesday` INTEGER NOT NULL, `thursday` INTEGER NOT NULL, `friday` INTEGER NOT NULL, `saturday` INTEGER NOT NULL)");
                // The primary key is (itemId, date), so event_table holds at most one row per item
                // per day.
                db.execSQL("CREATE TABLE IF NOT EXISTS `event_table` (`day` TEXT, `itemId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `state` TEXT, `createdAt` INTEGER, `paused` INTEGER NOT NULL, PRIMARY KEY(`itemId`, `date`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `item_table`");
                db.execSQL("DROP TABLE IF EXISTS `event_table`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open connection in RoomDatabase's field, then lets the tracker set up
                // its change tracking on that connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Always reports the schema as valid, so an existing file is opened without its
                // columns being checked.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        RoomOpenHelper callback = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views. Only item_table and event_table
        // can be observed.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "item_table", "event_table");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the database builder allowed main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction. endTransaction in finally rolls back unless
            // setTransactionSuccessful was reached, so a failed second delete also undoes the
            // first.
            beginTransaction();
            db.execSQL("DELETE FROM `item_table`");
            db.execSQL("DELETE FROM `event_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
