/*
 * Rebuilds the rows, signals a full data change, then runs the optional release callback.
 */
package app.sync

suspend fun MainAdapter.dispatchAndRelease(
    release: (() -> Unit)?,
    rebuildStreaks: Boolean,
) {
    addAllRows(rebuildStreaks)
    notifyDataSetChanged()
    release?.invoke()
}
