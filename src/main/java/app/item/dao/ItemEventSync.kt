/*
 * Writes a streak event for the item shown in ViewItemActivity. When the event equals the previous
 * one and has state 5, EventWriteTask runs first in its own transaction.
 */
package app.item.dao

import androidx.room.withTransaction
import app.event.stats.EventWriteTask
import app.event.stats.StreakEvent
import core.insert
import com.zenvevo.todont.item.ViewItemActivity

class ItemEventSync(private val prevItem: StreakEvent?, private val item: StreakEvent, private val activity: ViewItemActivity){
    suspend operator fun invoke() {
        if (prevItem == item && item.state == 5) {
            val task =
                EventWriteTask(activity.eventDao, item, 1)
            activity.eventDao.db.withTransaction {
                task.execute()
            }
            val result = activity.itemDao.getItemWithEvents(activity.itemWithEvents.item.id)
            // Reverses ItemEventCheck's test: a missing item or an inactive latest event leads to
            // the insert.
            if (result == null || !result.isLatestEventActive()) {
                activity.eventDao.insert(item)
            }
        } else {
            activity.eventDao.insert(item)
        }
    }
}
