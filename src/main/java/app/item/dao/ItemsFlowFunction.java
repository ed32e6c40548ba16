package app.item.dao;

import callables.Producer;

import com.zenvevo.todont.item.ViewItemActivity;

import functions.BaseLambda;
import storage.BaseDatabase;
import storage.QueryStatement;
import support.NoValue;

public final class ItemsFlowFunction extends BaseLambda implements Producer {
    public final int index;
    public final Object target;

    public ItemsFlowFunction(int index, Object target) {
        super(0);
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Index 0 yields a live query of every item by ascending id, rerun when either table
        // changes. Any other index finishes the activity.
        switch (this.index) {
            case 0: {
                ItemDao database = ((ItemRepository) this.target).itemDao;
                database.getClass();
                QueryStatement sql = QueryStatement.acquire("SELECT * from item_table ORDER BY id ASC", 0);
                return ((BaseDatabase) database.database).invalidationTracker.createLiveData(new String[]{"event_table", "item_table"}, new ItemQueryCallable(database, 1, sql));
            }
            default:
                ((ViewItemActivity) this.target).finish();
                return NoValue.INSTANCE;
        }
    }
}
