package app.sync

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Computes the stats of all rows concurrently, then stores the results in row order.
suspend fun MainAdapter.processAll() = coroutineScope {
    // Every row starts at once; awaiting in order keeps map writes one at a time.
    rows.map { row -> async { computeOnIo(row) } }.forEach { deferred ->
            val (item, stats) = deferred.await()
            if (stats != null) {
                streaks[item.item.id] = stats
            }
            // A row without stats gets zero, but its older streaks entry stays.
            streakCounts[item.item.id] = stats?.currentStreak ?: 0
        }
}
