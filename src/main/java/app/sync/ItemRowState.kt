package app.sync

import app.item.dao.ItemWithEvents

/** An item row of the main list: the item asked for one day (weekday its week day, date its end). */
class ItemRowState(
    @JvmField val weekday: Weekday,
    @JvmField val itemWithEvents: ItemWithEvents,
    @JvmField val date: Long,
    val offset: Int,
) {
    /** Set on the last item row of a day. */
    var last = false
    /** 0 while the click that gave a new answer is handled (see ui.ClickAction). */
    @JvmField var toggleState = 1
}
