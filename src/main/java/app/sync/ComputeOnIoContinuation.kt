/*
 * Builds an item's event stats from the event and item DAOs, then returns them paired with that
 * item; the stats may be null.
 */
package app.sync

import app.event.stats.EventRowsBuilder
import app.event.stats.EventStats
import app.item.dao.ItemWithEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainAdapter.computeOnIo(
    item: ItemWithEvents,
): Pair<ItemWithEvents, EventStats?> {
    val itemId = item.item.id
    // The builder runs on the Default dispatcher, not the caller's.
    val stats = withContext(Dispatchers.Default) {
        EventRowsBuilder(itemId, eventDao, itemDao)()
    }
    return item to stats
}
