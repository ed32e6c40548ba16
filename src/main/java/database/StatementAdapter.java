package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import sqlite.BoundStatement;

/**
 * Base of the app's write adapters: one cached statement (Room's SharedSQLiteStatement) built from
 * createQuery, bound by bind.
 */
public abstract class StatementAdapter {
    private final SharedSQLiteStatement shared;

    public StatementAdapter(RoomDatabase database, int unused) {
        shared = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return StatementAdapter.this.createQuery();
            }
        };
    }

    public abstract String createQuery();

    public abstract void bind(BoundStatement statement, Object entity);

    public final BoundStatement acquire() {
        return new BoundStatement(shared.acquire());
    }

    public final void release(BoundStatement statement) {
        shared.release(statement.statement);
    }

    /** Binds entity and runs the update or delete; returns the number of rows changed. */
    public final int handle(Object entity) {
        BoundStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
