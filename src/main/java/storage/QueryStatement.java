package storage;

import androidx.room.RoomSQLiteQuery;

import database.SqlQuery;

/** database.SqlQuery under the name the DAO code builds it by. */
public final class QueryStatement extends SqlQuery {
    private QueryStatement(RoomSQLiteQuery query) {
        super(query);
    }

    /** A query for sql with argumentCount arguments, bound from index 1. */
    public static QueryStatement acquire(String sql, int argumentCount) {
        return new QueryStatement(RoomSQLiteQuery.acquire(sql, argumentCount));
    }
}
