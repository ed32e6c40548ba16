/*
 * Inserts the item through InsertItemCoroutine on the IO dispatcher, then calls the optional
 * callback after the insert finishes.
 */
package app.item.dao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RunAfterSaveCoroutine(private val callback: (() -> Unit)?, private val viewModel: ItemViewModel, private val item: Item){
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            InsertItemCoroutine(viewModel, item).invoke()
        }
        callback?.invoke()
    }
}
