/*
 * Saves the activity's item through repository.insertItem, which writes again another way on -1.
 */
package app.item.dao

import com.zenvevo.todont.item.AddItemActivity

class SaveItemCoroutine(private val activity: AddItemActivity){

    suspend operator fun invoke() {
        activity.repository.insertItem(
            activity.item
        )
    }
}
