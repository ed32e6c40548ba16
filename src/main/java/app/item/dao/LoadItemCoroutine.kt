/*
 * Fetches the activity's item on the IO dispatcher, then on the caller's context. If no item was
 * found it closes the activity; otherwise it stores and shows the item.
 */
package app.item.dao

import com.zenvevo.todont.item.AddItemActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadItemCoroutine(private val activity: AddItemActivity){
    suspend operator fun invoke() {
        val item = withContext(Dispatchers.IO) {
            FetchItemCoroutine(activity).invoke()
        }

        if (item == null) {
            activity.finish()
        } else {
            activity.item = item
            activity.showItem(item)
        }
    }
}
