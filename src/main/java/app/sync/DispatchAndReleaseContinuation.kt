package app.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainAdapter.dispatchAndRelease(
    release: (() -> Unit)?,
    rebuildStreaks: Boolean,
) {
    withContext(Dispatchers.Default) {
        addAllRows(rebuildStreaks)
    }
    // Runs on the caller's context, only after the rebuild has finished.
    notifyDataSetChanged()
    release?.invoke()
}
