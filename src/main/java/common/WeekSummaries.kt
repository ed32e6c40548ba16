/*
 * Kotlin shortcuts into WeekHelper: a week summary with default arguments, and the weekday of a
 * calendar.
 */
package common

import android.content.Context
import android.text.Spanned
import app.item.dao.ItemWithEvents
import app.schedule.WeekHelper
import app.sync.Weekday
import java.util.Date
import java.util.GregorianCalendar

/** The item's week, Monday to Sunday (WeekHelper.buildWeekSummary with Kotlin's default arguments). */
fun buildWeekSummary(context: Context, itemWithEvents: ItemWithEvents, now: Date = Date(), useBullets: Boolean = false): Spanned =
    WeekHelper.buildWeekSummary(context, itemWithEvents, now, useBullets, 0)

/**
 * Lets a GregorianCalendar report its Weekday through an extension call.
 */
fun GregorianCalendar.toDayOfWeek(): Weekday = WeekHelper.toDayOfWeek(this)
