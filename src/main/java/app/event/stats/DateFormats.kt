package app.event.stats

import android.text.format.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/** Date texts and day checks of the lists. */
object DateFormats {
    /** The week day's name, e.g. "Monday". */
    @JvmField
    val weekdayFormat: DateFormat = SimpleDateFormat("EEEE")

    @JvmField
    val simpleFormat = SimpleDateFormat("d MMM yyyy")

    @JvmStatic
    fun formatDate(date: Date): String = simpleFormat.format(date)

    @JvmStatic
    fun isToday(date: Date) = DateUtils.isToday(date.time)

    @JvmStatic
    fun isYesterday(date: Date) = DateUtils.isToday(date.time + DateUtils.DAY_IN_MILLIS)

    /** "Today", "Tomorrow", "In 3 days" for a day from now. */
    @JvmStatic
    fun relativeDayOfEvent(date: Date): String =
        DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString()
}
