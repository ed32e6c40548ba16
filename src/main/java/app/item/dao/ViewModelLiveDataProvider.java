/*
 * Supplies the lazy LiveData values of ItemViewModel; invoke defers to load, which branches on
 * index.
 */
package app.item.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelLiveDataProvider extends Lambda implements Function0 {
    public final int index;
    public final ItemViewModel viewModel;

    public ViewModelLiveDataProvider(ItemViewModel viewModel, int index) {
        super(0);
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return load();
            default:
                return load();
        }
    }

    /**
     * Index 0 returns the repository's itemFlow value. Any other index builds a single-item query
     * bound to the view model's itemId as read at this moment. It wraps that query in LiveData
     * that re-runs when item_table or event_table changes.
     */
    public final LiveData load() {
        switch (this.index) {
            case 0:
                return (LiveData) this.viewModel.repository.itemFlow.getValue();
            default: {
                ItemRepository repo = this.viewModel.repository;
                int itemId = this.viewModel.itemId;
                ItemDao dao = repo.itemDao;
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from item_table WHERE id = ? LIMIT 1", 1);
                statement.bindLong(1, itemId);
                return ((RoomDatabase) dao.database).getInvalidationTracker().createLiveData(new String[]{"event_table", "item_table"}, new ItemQueryCallable(dao, 0, statement));
            }
        }
    }
}
