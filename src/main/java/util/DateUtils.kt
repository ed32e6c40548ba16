package util

import app.event.stats.DateFormats
import java.util.Date

/** The date helpers (app.event.stats.DateFormats) as the main list calls them. */
object DateUtils {
    val FORMAT_WEEK_DAY get() = DateFormats.weekdayFormat

    fun isToday(date: Date) = DateFormats.isToday(date)

    fun isYesterday(date: Date) = DateFormats.isYesterday(date)

    fun relativeDayOfEvent(date: Date) = DateFormats.relativeDayOfEvent(date)
}
