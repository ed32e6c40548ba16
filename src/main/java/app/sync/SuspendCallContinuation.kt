package app.sync

import app.event.stats.StreakEvent
import core.insert

suspend fun MainAdapter.suspendCall(streak: StreakEvent) {
    todoDao.insert(streak)
}
