package app.item.dao

import java.util.Date

/** A habit to stay away from, a row of item_table; the day flags say on which week days it is asked. */
data class Item(
    @JvmField val id: Int,
    @JvmField var description: String?,
    @JvmField val createdAt: Date,
    @JvmField var updatedAt: Date?,
    @JvmField var sunday: Boolean,
    @JvmField var monday: Boolean,
    @JvmField var tuesday: Boolean,
    @JvmField var wednesday: Boolean,
    @JvmField var thursday: Boolean,
    @JvmField var friday: Boolean,
    @JvmField var saturday: Boolean,
) {
    /** The description, as the lists show it. */
    val name get() = description

    /** When the item was created: the first day of its history. */
    val createdMillis get() = createdAt
    val startDate get() = createdAt

    /** When the item was last saved. */
    var date
        get() = updatedAt
        set(value) {
            updatedAt = value
        }
}
