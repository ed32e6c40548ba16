package storage;

import androidx.room.InvalidationTracker;

import persistence.Database;

/** persistence.Database under the name the item DAO takes; its invalidation tracker feeds the live queries. */
public abstract class BaseDatabase extends Database {
    public final InvalidationTracker invalidationTracker = getInvalidationTracker();
}
