/*
 * Runs ItemMutationTask with the value 2 on the view model's item DAO inside a single Room
 * transaction.
 */
package app.item.dao

import androidx.room.RoomDatabase
import androidx.room.withTransaction

class InsertItemCoroutine(private val viewModel: ItemViewModel, private val item: Item){
    suspend operator fun invoke() {
        val itemDao = viewModel.repository.itemDao
        (itemDao.database as RoomDatabase).withTransaction {
            ItemMutationTask(itemDao, item, 2).call()
        }
    }
}
