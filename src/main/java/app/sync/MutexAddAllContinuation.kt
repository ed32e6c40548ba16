package app.sync

import kotlinx.coroutines.sync.withLock

// Rebuilds the visible rows under the mutex, refreshing the streak maps first when asked to.
suspend fun MainAdapter.addAllRows(clear: Boolean) = submissionMutex.withLock {
        // Copies rows first, so processAll and buildRows use one fixed list.
        val snapshot = rows.toList()
        if (clear) processAll()
        items.clear()
        items.addAll(buildRows(this, snapshot))
    }
