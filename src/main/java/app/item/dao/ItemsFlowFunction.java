/*
 * A no-argument function whose action depends on index. Index 0 expects an ItemRepository target
 * and returns LiveData of every item ordered by id, refreshed when item_table or event_table
 * changes. Any other index expects a ViewItemActivity, finishes it and returns Unit.
 */
package app.item.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.zenvevo.todont.item.ViewItemActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemsFlowFunction extends Lambda implements Function0 {
    public final int index;
    public final Object target;

    public ItemsFlowFunction(int index, Object target) {
        super(0);
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                ItemDao itemDao = ((ItemRepository) this.target).itemDao;
                RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * from item_table ORDER BY id ASC", 0);
                return ((RoomDatabase) itemDao.database).getInvalidationTracker().createLiveData(new String[]{"event_table", "item_table"}, new ItemQueryCallable(itemDao, 1, sql));
            }
            default:
                ((ViewItemActivity) this.target).finish();
                return Unit.INSTANCE;
        }
    }
}
