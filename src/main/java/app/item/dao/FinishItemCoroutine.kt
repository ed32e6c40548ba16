/*
 * Stamps the activity's item with the current time and saves it on the IO dispatcher. It then
 * returns RESULT_OK and closes the activity.
 */
package app.item.dao

import android.app.Activity
import android.content.Intent
import com.zenvevo.todont.item.AddItemActivity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FinishItemCoroutine(private val activity: AddItemActivity){
    suspend operator fun invoke() {
        activity.item.date = Date()
        withContext(Dispatchers.IO) {
            SaveItemCoroutine(activity).invoke()
        }
        // Runs only once the save has finished.
        activity.setResult(Activity.RESULT_OK, Intent())
        activity.finish()
    }
}
