package app.item.dao

import androidx.annotation.WorkerThread
import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow

class ItemRepository(val itemDao: ItemDao) {

    /**
     * Built on first access, then shared by every reader.
     */
    val itemFlow: Flow<List<ItemWithEvents>> by lazy(ItemsFlowFunction(0, this))

    @WorkerThread
    suspend fun insertItem(item: Item) {
        // These are two separate transactions, so the fallback write is not atomic with the first.
        val id = itemDao.database.withTransaction {
            ItemWriteTask(itemDao, item, 0).execute()
        }
        // -1 means the row was not inserted, so write the item the other way
        if ((id as Number).toLong() == -1L) {
            itemDao.database.withTransaction {
                ItemWriteTask(itemDao, item, 2).execute()
            }
        }
    }
}
