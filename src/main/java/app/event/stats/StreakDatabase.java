/*
 * Groups event-row write helpers on one RoomDatabase: an insert adapter, plus StreakWriteAdapters
 * of kind 0 for delete and kind 1 for update, owned by this so that event binding reaches the
 * shared WeekHelper.
 */
package app.event.stats;

import androidx.room.RoomDatabase;

import app.schedule.WeekHelper;
import core.InsertAdapter;

public final class StreakDatabase {
    public final StreakWriteAdapter deleteAdapter;
    public final WeekHelper converters = new WeekHelper();
    public final RoomDatabase db;
    public final InsertAdapter insertAdapter;
    public final StreakWriteAdapter updateAdapter;

    public StreakDatabase(RoomDatabase database) {
        this.db = database;
        this.insertAdapter = new InsertAdapter(this, database, 7);
        this.deleteAdapter = new StreakWriteAdapter(this, database, 0);
        this.updateAdapter = new StreakWriteAdapter(this, database, 1);
    }
}
