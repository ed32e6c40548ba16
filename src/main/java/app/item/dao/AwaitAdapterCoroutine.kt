/*
 * Suspends for 100 milliseconds, then calls the activity's onDelayElapsed callback.
 */
package app.item.dao

import com.zenvevo.todont.item.AddItemActivity
import kotlinx.coroutines.delay

class AwaitAdapterCoroutine(private val activity: AddItemActivity) {
    suspend operator fun invoke() {
        delay(100)
        activity.onDelayElapsed()
    }
}
