package app.item.dao

import com.zenvevo.todont.item.AddItemActivity

/** Reads the item whose id AddItemActivity was opened with; null when none is stored. */
class FetchItemCoroutine(private val activity: AddItemActivity) {
    suspend operator fun invoke(): Item? =
        activity.repository.itemDao.getItemWithEvents(activity.intent.getIntExtra(AddItemActivity.EXTRA_ITEM_ID, 0))?.item
}
