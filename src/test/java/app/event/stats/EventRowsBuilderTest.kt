/*
 * Robolectric tests of EventRowsBuilder: streak counts, row flags, filling of unanswered days and
 * divider rows. Each test starts from freshApp, saves items, records answers by item, days ago and
 * state, then builds the stats on the IO dispatcher. States follow EnumHash: 1 failed, 2
 * succeeded, 4 not answered, 5 paused.
 */
package app.event.stats

import app.event.stats.EventStats.DividerRowModel
import app.schedule.WeekHelper
import app.sync.Weekday
import com.zenvevo.todont.answer
import com.zenvevo.todont.db
import com.zenvevo.todont.everyDay
import com.zenvevo.todont.freshApp
import com.zenvevo.todont.item
import com.zenvevo.todont.save
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class EventRowsBuilderTest {
    @Before
    fun setUp() = freshApp()

    /**
     * Blocks until the builder, invoked as a function, returns; a null result fails the test.
     */
    private fun build(itemId: Int) = runBlocking(Dispatchers.IO) { EventRowsBuilder(itemId, db.streakDao(), db.itemDao())()!! }

    /**
     * Keeps only event rows and drops pause and divider rows.
     */
    private fun EventStats.rows() = events.filterIsInstance<EventRowModel>()

    private fun date(daysAgo: Int) = WeekHelper.calendarAtEndOfDayFromNow(-daysAgo).timeInMillis

    private fun weekday(daysAgo: Int) = WeekHelper.toDayOfWeek(WeekHelper.calendarAtEndOfDayFromNow(-daysAgo))

    @Test
    fun successRunsCountAndTheLongestIsKept() {
        save(item(1, "smoke", 6, *everyDay))
        // Successes 5, 4 and 3 days ago, a failure 2 days ago and a success yesterday make runs of
        // 3 and 1.
        answer(1, 5, 2); answer(1, 4, 2); answer(1, 3, 2); answer(1, 2, 1); answer(1, 1, 2)
        val stats = build(1)
        assertEquals(1 to 3, stats.currentStreak to stats.longestStreak)
        // newest first: today unanswered, then 1..6 days ago
        assertEquals(listOf(0, 1, 0, 3, 2, 1, 0), stats.rows().map { it.streakPosition })
        // A run starts on its oldest day, here yesterday and 5 days ago.
        assertEquals(listOf(date(1), date(5)), stats.rows().filter { it.streakStart }.map { it.event.date })
        // Only the closed run has an end, on its newest day 3 days ago; the running streak has
        // none.
        assertEquals(listOf(date(3)), stats.rows().filter { it.streakEnd }.map { it.event.date })
    }

    @Test
    fun todayBreaksTheStreakOnlyWhenFailed() {
        save(item(1, "unanswered", 3, *everyDay), item(2, "kept away", 3, *everyDay), item(3, "failed", 3, *everyDay))
        for (id in 1..3) { answer(id, 2, 2); answer(id, 1, 2) }
        // After two successes each, today item 1 is unanswered, item 2 succeeded and item 3
        // failed.
        answer(2, 0, 2); answer(3, 0, 1)
        // An unanswered today keeps the streak at 2, and a success today makes it 3.
        assertEquals(2, build(1).currentStreak)
        assertEquals(3, build(2).currentStreak)
        val failed = build(3)
        // A failure today drops the current streak to 0 and closes the run on yesterday.
        assertEquals(0 to 2, failed.currentStreak to failed.longestStreak)
        assertEquals(listOf(date(1)), failed.rows().filter { it.streakEnd }.map { it.event.date })
    }

    @Test
    fun aPauseEndsTheStreakAndStopsFillingDays() {
        save(item(1, "smoke", 4, *everyDay))
        // Yesterday holds a paused event, after successes 3 and 2 days ago.
        answer(1, 3, 2); answer(1, 2, 2); answer(1, 1, 5, paused = true)
        val stats = build(1)
        assertEquals(0 to 2, stats.currentStreak to stats.longestStreak)
        // The pause row comes first, above the event rows.
        assertEquals(PauseRowModel::class.java, stats.events.first()!!.javaClass)
        assertTrue((stats.events.first() as PauseRowModel).paused)
        // The days after the pause get no rows, so only 2, 3 and 4 days ago remain.
        assertEquals(listOf(date(2), date(3), date(4)), stats.rows().map { it.event.date })
        assertEquals(listOf(date(2)), stats.rows().filter { it.streakEnd }.map { it.event.date })
    }

    @Test
    fun unansweredScheduledDaysAreFilledAndPastOnesSaved() {
        // The item is scheduled only on the weekdays of 3 days ago, yesterday and today, and only
        // yesterday is answered.
        save(item(1, "smoke", 4, weekday(3), weekday(1), weekday(0)))
        answer(1, 1, 2)
        val stats = build(1)
        // Unscheduled days get no row, and today and 3 days ago are filled with state 4.
        assertEquals(listOf(date(0) to 4, date(1) to 2, date(3) to 4), stats.rows().map { it.event.date to it.event.state })
        val saved = runBlocking(Dispatchers.IO) { db.itemDao().getItemWithEvents(1)!!.events } as List<StreakEvent>
        // Only the past filled day is stored, not today's. Sorting by negative date puts the
        // newest first, whatever order the DAO returns.
        assertEquals(listOf(date(1) to 2, date(3) to 4), saved.map { it.date to it.state }.sortedBy { -it.first })
    }

    @Test
    fun aTrailingDividerIsDropped() {
        // A divider opens each Monday: on a Monday with no row for today it would end the list.
        // The app reads java's clock, so the default time zone is shifted to make today a Monday.
        val zone = TimeZone.getDefault()
        val utcDay = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.DAY_OF_WEEK)
        // shift moves UTC's weekday to Monday within -3 to 3 days, and the +10 keeps the left side
        // positive before %. UTC Thursday (5) gives 7 % 7 - 3 = -3, and UTC Saturday (7) gives 5 -
        // 3 = 2.
        val shift = (Calendar.MONDAY - utcDay + 10) % 7 - 3
        TimeZone.setDefault(SimpleTimeZone(shift * 86_400_000, "shifted"))
        try {
            assertEquals(Weekday.MONDAY, weekday(0))
            // The item is scheduled every day but Monday, so today gets no row.
            save(item(1, "smoke", 2, *(everyDay.toSet() - Weekday.MONDAY).toTypedArray()))
            val events = build(1).events
            // The list begins with the rows of Sunday and Saturday, not with a divider.
            assertEquals(listOf(date(1), date(2)), events.take(2).map { (it as EventRowModel).event.date })
            // One divider is left after the trailing one is dropped.
            assertEquals(1, events.count { it is DividerRowModel })
        } finally {
            // Restores the zone so later tests see the real clock.
            TimeZone.setDefault(zone)
        }
    }
}
