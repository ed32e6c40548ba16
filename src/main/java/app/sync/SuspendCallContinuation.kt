/*
 * Inserts one streak event through the adapter's event DAO.
 */
package app.sync

import app.event.stats.StreakEvent
import core.insert

suspend fun MainAdapter.suspendCall(streak: StreakEvent) {
    eventDao.insert(streak)
}
