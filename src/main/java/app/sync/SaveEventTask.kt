package app.sync

import app.event.stats.StreakEvent

/** Saves the answer of an item row through the event DAO's insert. */
class SaveEventTask(private val adapter: MainAdapter, private val event: StreakEvent) {
    suspend operator fun invoke() {
        adapter.suspendCall(event)
    }
}
