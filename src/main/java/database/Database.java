package database;

import androidx.room.RoomDatabase;

/** The app's Room database, as the item queries and writes hold it. */
public abstract class Database extends RoomDatabase {
}
