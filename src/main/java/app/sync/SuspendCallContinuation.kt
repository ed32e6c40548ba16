package app.sync

import app.event.stats.StreakEvent

suspend fun MainAdapter.suspendCall(streak: StreakEvent) {
    todoDao.insertEvent(streak)
}
