package app.event.stats

import android.text.format.DateUtils
import app.schedule.WeekHelper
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

    /** Whether date falls on the day that is days from now (0 today, -1 yesterday). */
    private fun isDayFromNow(date: Date, days: Int) =
        WeekHelper.calendarAtEndOfDay(0, date).timeInMillis == WeekHelper.calendarAtEndOfDayFromNow(days).timeInMillis

    @JvmStatic
    fun isToday(date: Date) = isDayFromNow(date, 0)

    @JvmStatic
    fun isYesterday(date: Date) = isDayFromNow(date, -1)

    /** "Today", "Tomorrow", "In 3 days" for a day from now. */
    @JvmStatic
    fun relativeDayOfEvent(date: Date): String =
        DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString()
}
