package sqliteframework;

import android.database.sqlite.SQLiteDatabase;

/** A framework SQLiteDatabase held for reuse (WeekHelper.obtainStatementCache). */
public final class FrameworkDatabase {
    public final SQLiteDatabase database;

    public FrameworkDatabase(SQLiteDatabase database) {
        this.database = database;
    }
}
