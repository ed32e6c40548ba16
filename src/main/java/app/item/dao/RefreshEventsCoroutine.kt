/*
 * Rebuilds the event list for one item. EventRowsBuilder runs on the Default dispatcher while the
 * activity's mutex is held. The results then become adapter rows with a streak header first, and
 * the activity is told the refresh is done.
 */
package app.item.dao

import com.zenvevo.todont.item.ViewItemActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.event.stats.CalendarCell
import app.event.stats.EventRowsBuilder

class RefreshEventsCoroutine(private val activity: ViewItemActivity, private val itemId: Int){
    suspend operator fun invoke() {
        // The mutex stops two refreshes from building at once; it is released before the adapter
        // is touched.
        val stats = activity.mutex.withLock {
            withContext(Dispatchers.Default) {
                EventRowsBuilder(
                    itemId = itemId,
                    eventDao = activity.eventDao,
                    itemDao = activity.itemDao
                ).invoke()
            }
        }

        // A null result closes the activity instead of showing rows.
        if (stats == null) {
            activity.finish()
        } else {
            val header = CalendarCell(
                activity.itemWithEvents,
                stats.currentStreak,
                stats.longestStreak,
            )
            // The header goes at index 0, ahead of the event rows.
            val rows = stats.events.toMutableList().apply {
                add(0, header)
            }

            val adapter = activity.adapter
            // filterNotNull drops null event rows; the header itself is never null.
            adapter.rows = rows.filterNotNull()
            adapter.notifyDataSetChanged()

            activity.onEventsRefreshed()
        }
    }
}
