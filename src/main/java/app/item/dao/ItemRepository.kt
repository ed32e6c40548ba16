package app.item.dao

import androidx.annotation.WorkerThread
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow

class ItemRepository(@JvmField val itemDao: ItemDao) {

    /**
     * Built on first access, then shared by every reader.
     */
    @JvmField val itemFlow = lazy(ItemsFlowFunction(0, this))

    @WorkerThread
    suspend fun insertItem(item: Item) {
        // These are two separate transactions, so the fallback write is not atomic with the first.
        val id = (itemDao.database as RoomDatabase).withTransaction {
            ItemMutationTask(itemDao, item, 0).call()
        }
        // -1 means the row was not inserted, so write the item the other way
        if ((id as Number).toLong() == -1L) {
            (itemDao.database as RoomDatabase).withTransaction {
                ItemMutationTask(itemDao, item, 1).call()
            }
        }
    }

    /** Every item with its events, by ascending id. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAll() = CoroutinesRoom.execute(
        itemDao.database as RoomDatabase, true,
        ItemQueryCallable(itemDao, 1, RoomSQLiteQuery.acquire("SELECT * from item_table ORDER BY id ASC", 0))
    ) as List<ItemWithEvents>
}
