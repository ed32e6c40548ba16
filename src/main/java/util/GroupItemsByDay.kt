package util

import app.item.dao.ItemWithEvents
import app.sync.Weekday

/** Seven lists indexed by Weekday ordinal; an item is in the list of every day it is scheduled on. */
fun List<ItemWithEvents>.groupItemsByDay(): Array<List<ItemWithEvents>> = Weekday.values().map { day ->
    filter {
        with(it.item) {
            when (day) {
                Weekday.SUNDAY -> sunday
                Weekday.MONDAY -> monday
                Weekday.TUESDAY -> tuesday
                Weekday.WEDNESDAY -> wednesday
                Weekday.THURSDAY -> thursday
                Weekday.FRIDAY -> friday
                Weekday.SATURDAY -> saturday
            }
        }
    }
}.toTypedArray()
