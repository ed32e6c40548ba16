/*
 * Drives the home screen under Robolectric. Each test seeds items and answers into a fresh
 * database, launches MainActivity and waits for the adapter's reload to settle. It then lays the
 * list out at a fixed size and checks row shapes, texts, spans and started activities. shape
 * encodes rows as H<offset>:<rowCount> for day headers, I<id> for answerable rows,
 * U<id>+<position> for upcoming rows and E for anything else, so a whole list compares as one
 * string list. Every click that answers or expands is followed by another await, because each one
 * starts a new asynchronous reload.
 */
package com.zenvevo.todont.home

import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.Checkable
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import app.event.stats.EventRowsBuilder
import app.item.dao.ItemRepository
import app.schedule.WeekHelper
import app.sync.AllEmptyRowModel
import app.sync.HeaderRowModel
import app.sync.ItemRowModel
import app.sync.ItemRowState
import app.sync.MainAdapter
import app.sync.Weekday
import com.zenvevo.todont.*
import com.zenvevo.todont.item.AddItemActivity
import com.zenvevo.todont.item.ViewItemActivity
import common.buildWeekSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    /**
     * Replaces WorkManager and drops the database singleton, so no data or reload state carries
     * over between tests.
     */
    @Before
    fun setUp() = freshApp()

    /**
     * day(n) is the weekday n days from today; dayName(n) is that day's full weekday name, as
     * headers print it.
     */
    private fun day(n: Int) = WeekHelper.dayOfWeekAfterDays(n)
    private fun dayName(n: Int) = SimpleDateFormat("EEEE").format(WeekHelper.calendarAtEndOfDayFromNow(n).time)

    /** Fills the unanswered past days (state 4) as the first load would, so the launch reloads once. */
    private fun launch(intent: Intent = Intent(appContext, MainActivity::class.java)): ActivityScenario<MainActivity> {
        // Runs on Dispatchers.IO inside runBlocking, so every stored item's rows are built before
        // the activity starts.
        runBlocking(Dispatchers.IO) { ItemRepository(db.itemDao()).getAll().forEach { EventRowsBuilder(it.item.id, db.streakDao(), db.itemDao())() } }
        return ActivityScenario.launch(intent)
    }

    /** Waits for a reload that meets cond, then lays the list out (5000 px high unless given). */
    private fun ActivityScenario<MainActivity>.await(h: Int = 5000, cond: (MainAdapter) -> Boolean): MainActivity {
        var a: MainActivity? = null
        // onActivity runs synchronously on the main thread, so a is set before it is used below.
        onActivity { a = it }
        val adapter = a!!.adapter
        // An unlocked mutex means no submission is in flight. cond may read items while they
        // change and throw; runCatching treats that as not yet met.
        idleUntil { !adapter.submissionMutex.isLocked && runCatching { cond(adapter) }.getOrDefault(false) }
        idleUntil { true } // the reload's notify, back on the main thread
        // Measures and lays out explicitly, so the view holders that row() looks up exist. The
        // height h lets a test keep most rows off screen.
        a!!.binding.recyclerView.run { measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(h, EXACTLY)); layout(0, 0, 1080, h) }
        return a!!
    }

    private val MainActivity.shape get() = adapter.items.map {
        when (it) {
            is HeaderRowModel -> "H${it.offset}:${it.rowCount}"
            is ItemRowState -> "I${it.itemWithEvents.item.id}"
            is ItemRowModel -> "U${it.item.id}+${it.position}"
            else -> "E"
        }
    }

    /**
     * Only positions laid out within the current height have a holder; any other position fails on
     * the !!.
     */
    private fun MainActivity.row(pos: Int) = binding.recyclerView.findViewHolderForAdapterPosition(pos)!!.itemView
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun View.checked(id: Int) = findViewById<View>(id).let { (it as Checkable).isChecked }
    /**
     * Pops the next started activity and pairs its class name with its item id extra, which is 0
     * when the extra is absent.
     */
    private fun MainActivity.opened() = shadowOf(this).nextStartedActivity.let { it.component!!.className to it.getIntExtra("com.example.todont.item_id", 0) }

    @Test
    fun freshStartShowsTheEmptyState() {
        // Launched without prefilling, an empty database yields one row holding the all_empty
        // text.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
                idleUntil { list.adapter!!.itemCount == 1 }
                // measure(0, 0) passes UNSPECIFIED specs, enough to create the single child before
                // it is read.
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                val empty = list.getChildAt(0) as android.view.ViewGroup
                assertEquals(activity.getString(R.string.all_empty), (empty.getChildAt(0) as TextView).text.toString())
            }
        }
    }

    @Test
    fun weekShowsTodayWithItsStreakAndThePastDays() {
        // Item 1 is asked every day; item 2 only on the weekday two days ago.
        save(item(1, "smoke", 10, *everyDay), item(2, "drink", 10, day(-2)))
        // Item 1 failed three days ago, then was kept (state 2) on the last two days and today, so
        // today's streak is 3. Item 2 was kept two days ago.
        answer(1, 3, 1); answer(1, 2, 2); answer(1, 1, 2); answer(1, 0, 2); answer(2, 2, 2)
        launch().use { s ->
            val a = s.await { it.itemCount == 8 }
            // The today header and its one item row, then a collapsed header for each past day.
            // H-2 counts two rows because item 2 is asked only on that day: 8 rows in all.
            assertEquals(listOf("H0:1", "I1", "H-1:1", "H-2:2", "H-3:1", "H-4:1", "H-5:1", "H-6:1"), a.shape)
            assertEquals(listOf("Today: how did it go?", "Yesterday", dayName(-2)), listOf(0, 2, 3).map { a.row(it).text(R.id.header) })
            val row = a.row(1)
            assertEquals("Did you smoke?", row.text(R.id.description))
            val streak = row.findViewById<TextView>(R.id.text_streak)!!.text as Spanned
            val summary = buildWeekSummary(a, (a.adapter.items[1] as ItemRowState).itemWithEvents)
            assertEquals("Streak: 3 days · $summary", streak.toString())
            // today's letter: kept (success colour) and underlined
            val today = streak.length - summary.length - WeekHelper.WEEK.daysFromWeekStart(Weekday.MONDAY)
            assertEquals(a.getColor(R.color.daySuccess), streak.getSpans(today, today + 1, ForegroundColorSpan::class.java).single().foregroundColor)
            assertEquals(1, streak.getSpans(today, today + 1, UnderlineSpan::class.java).size)
            // Today was kept, so the no button is the one checked.
            assertTrue(row.checked(R.id.button_no) && !row.checked(R.id.button_yes))
        }
    }

    @Test
    fun clickingAPastDayExpandsAndCollapsesIt() {
        save(item(1, "smoke", 10, *everyDay), item(2, "drink", 10, day(-2)))
        answer(1, 2, 2)
        launch().use { s ->
            var a = s.await { it.itemCount == 8 }
            // Row 3 is the header for two days ago. Clicking it inserts its two item rows: 8 + 2 =
            // 10.
            a.row(3).performClick()
            a = s.await { it.itemCount == 10 }
            assertEquals(listOf("H-2:2", "I1", "I2", "H-3:1"), a.shape.subList(3, 7))
            assertEquals("${dayName(-2)}, 2 days ago: how did it go?", a.row(3).text(R.id.header))
            // Item 1's only kept answer before that day was two days ago, so its streak shown for
            // that day is 1.
            assertTrue(a.row(4).text(R.id.text_streak).startsWith("Streak: 1 days"))
            // A second click collapses the day back to 8 rows and the plain day-name header.
            a.row(3).performClick()
            a = s.await { it.itemCount == 8 }
            assertEquals(dayName(-2), a.row(3).text(R.id.header))
        }
    }

    @Test
    fun answeringSavesTheDayAndTheRowShowsIt() {
        save(item(1, "smoke", 10, *everyDay))
        answer(1, 1, 2)
        launch().use { s ->
            var a = s.await { it.itemCount == 8 }
            // Reads today's stored state straight from the database, keyed by the end-of-today
            // timestamp. It is null until an answer exists.
            fun saved() = runBlocking(Dispatchers.IO) { ItemRepository(db.itemDao()).getAll()[0].findEventById(WeekHelper.calendarAtEndOfDayFromNow(0).timeInMillis)?.state }
            a.row(1).findViewById<View>(R.id.button_no)!!.performClick()
            // No stores state 2 for today. With yesterday also kept, row 1's streak count becomes
            // 2.
            a = s.await { saved() == 2 && it.streakCounts[1] == 2 }
            assertEquals("Streak: 2 days", a.row(1).text(R.id.text_streak).substringBefore(" ·"))
            assertNull(ShadowToast.getLatestToast())
            // the answer already given: told so, nothing saved
            a.row(1).findViewById<View>(R.id.button_no)!!.performClick()
            // The toast text is picked from the answer_over array, so only membership in it can be
            // checked.
            assertTrue(ShadowToast.getTextOfLatestToast() in a.resources.getStringArray(R.array.answer_over))
            // Yes overrides today with state 1, so the streak drops to 0. The toast count stays at
            // one, because the switch itself shows none.
            a.row(1).findViewById<View>(R.id.button_yes)!!.performClick()
            a = s.await { saved() == 1 && it.streakCounts[1] == 0 }
            assertEquals("Streak: 0 days", a.row(1).text(R.id.text_streak).substringBefore(" ·"))
            assertTrue(a.row(1).checked(R.id.button_yes) && !a.row(1).checked(R.id.button_no))
            assertEquals(1, ShadowToast.shownToastCount())
        }
    }

    @Test
    fun scrollingWhileTheListReloadsAfterAnAnswerThrowsNothing() {
        // Six every-day items give the today header, six item rows and six past headers: 13 rows.
        save(*(1..6).map { item(it, "x$it", 10, *everyDay) }.toTypedArray())
        launch().use { s ->
            var a = s.await(600) { it.itemCount == 13 }
            val list = a.binding.recyclerView
            a.row(1).findViewById<View>(R.id.button_no)!!.performClick()
            // each scroll lays out and binds rows while the reload runs
            idleUntil { repeat(3) { list.scrollBy(0, 3000); list.scrollBy(0, -3000) }; a.adapter.streakCounts[1] == 1 && !a.adapter.submissionMutex.isLocked }
            a = s.await(600) { true }
            assertTrue(a.row(1).checked(R.id.button_no))
        }
    }

    @Test
    fun nothingDueTodayListsTheComingDays() {
        // Nothing is asked today. Run is asked in 2 days, bet in 2 and 5, vape in 4 and gamble
        // tomorrow.
        save(item(1, "run", 10, day(2)), item(2, "bet", 10, day(2), day(5)), item(3, "vape", 10, day(4)), item(4, "gamble", 10, day(1)))
        // Gamble's newest answer is a paused one (state 5) eight days ago, so its upcoming row
        // reads paused.
        answer(4, 8, 5, paused = true)
        launch().use { s ->
            val a = s.await { it.itemCount == 10 }
            // The empty state leads, then upcoming rows by position, with bet listed at its
            // nearest day. Past headers count the unpaused items asked on that weekday: -5 is run
            // and bet, -2 bet, -3 vape. -6 would hold only the paused gamble, so as a trailing
            // empty day it is dropped.
            assertEquals(listOf("E", "U4+1", "U1+2", "U2+2", "U3+4", "H-1:0", "H-2:1", "H-3:1", "H-4:0", "H-5:2"), a.shape)
            assertEquals("gamble: paused", a.row(1).text(R.id.text_future_event_desc))
            assertEquals("run: next on ${dayName(2)}, In 2 days", a.row(2).text(R.id.text_future_event_desc))
            // Row 2 (run) is followed by bet for the same day and shows its divider without the
            // extra space. Row 4 (vape), the last upcoming row, shows the space and hides the
            // divider.
            val extra = listOf(2, 4).map { a.row(it).findViewById<View>(R.id.space_extra)!!.visibility to a.row(it).findViewById<View>(R.id.divider_one)!!.visibility }
            assertEquals(listOf(View.GONE to View.VISIBLE, View.VISIBLE to View.GONE), extra)
            assertEquals("Yesterday: nothing to answer", a.row(5).text(R.id.header))
        }
    }

    @Test
    fun clickingAnItemOrUpcomingRowOpensTheItem() {
        save(item(1, "smoke", 10, *everyDay))
        launch().use { s ->
            var a = s.await { it.itemCount == 8 }
            a.row(1).performClick()
            assertEquals(ViewItemActivity::class.java.name to 1, a.opened())
            // A paused answer today removes item 1 from today's list. The reload then leads with
            // the empty state, and row 1 becomes item 1's upcoming row.
            answer(1, 0, 5, paused = true)
            a = s.await { it.itemCount > 0 && it.items[0] is AllEmptyRowModel }
            a.row(1).performClick()
            assertEquals(ViewItemActivity::class.java.name to 1, a.opened())
        }
    }

    @Test
    fun reviewOfYesterdayExpandsItAndScrollsToIt() {
        save(*(1..4).map { item(it, "x$it", 10, *everyDay) }.toTypedArray())
        // The review_yesterday extra makes the screen expand yesterday and scroll to it.
        val review = Intent(appContext, MainActivity::class.java).putExtra("com.example.todont.review_yesterday", true)
        launch(review).use { s ->
            var a = s.await(600) { it.itemCount == 15 }
            assertEquals(listOf("H-1:4", "I1"), a.shape.subList(5, 7))
            assertEquals(5, a.layoutManager.findFirstVisibleItemPosition())
            // Collapsing yesterday leaves 11 rows. The list is then scrolled to the top, so the
            // next check shows a real scroll.
            a.row(5).performClick()
            a = s.await(600) { it.itemCount == 11 }
            a.binding.recyclerView.scrollToPosition(0)
            a = s.await(600) { true }
            assertEquals(0, a.layoutManager.findFirstVisibleItemPosition())
            // Delivering the same intent to the running activity expands yesterday again and
            // scrolls back to position 5.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(a, review)
            a = s.await(600) { it.itemCount == 15 }
            assertEquals(5, a.layoutManager.findFirstVisibleItemPosition())
        }
    }

    @Test
    fun startSetsUpTheReminderAndAddOpensTheEditor() {
        launch().use { s ->
            val a = s.await { it.itemCount == 1 }
            // Launching creates the reviews notification channel and records a worker id in shared
            // preferences.
            assertNotNull(NotificationManagerCompat.from(a).getNotificationChannel("com.example.todont.reviews"))
            assertNotNull(a.getSharedPreferences("com.example.todont", 0).getString("last_worker_id", null))
            a.binding.addButton.performClick()
            assertEquals(AddItemActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun daysListOnlyItemsThatExistedAndWereNotPausedDroppingTrailingEmptyDays() {
        // 1 from two days ago, 2 on one old week day, 3 paused six days ago
        save(item(1, "a", 2, *everyDay), item(2, "b", 10, day(-4)), item(3, "c", 10, *everyDay))
        // Item 3 has a paused answer six days ago, so it is absent from every day shown.
        answer(3, 6, 5, paused = true)
        launch().use { s ->
            var a = s.await { it.itemCount == 6 }
            // Item a exists from two days ago, so it counts today and on -1 and -2. -3 has nothing
            // but stays, because -4 still has b. -5 and -6 are empty and trailing, so they are
            // dropped.
            assertEquals(listOf("H0:1", "I1", "H-1:1", "H-2:1", "H-3:0", "H-4:1"), a.shape)
            // an empty day says so and does not open
            val empty = a.row(4)
            assertEquals("${dayName(-3)}: nothing to answer", empty.text(R.id.header))
            // An empty day's header is disabled and its expand icon invisible.
            assertFalse(empty.findViewById<View>(R.id.header)!!.isEnabled)
            assertEquals(View.INVISIBLE, empty.findViewById<View>(R.id.icon_expand)!!.visibility)
            // Clicking the empty day changes nothing; clicking -4 expands it by one row, to 7.
            empty.performClick(); a.row(5).performClick()
            a = s.await { it.itemCount == 7 }
            assertEquals(listOf("H-3:0", "H-4:1", "I2"), a.shape.subList(4, 7))
            assertEquals("${dayName(-3)}: nothing to answer", a.row(4).text(R.id.header))
        }
    }

    @Test
    fun aPastRowShowsTheStreakAsItWasThatDay() {
        // kept -5, -4, -2; unanswered -6, -3 and -1 (the oldest of the newest unanswered run)
        save(item(1, "a", 6, *everyDay))
        answer(1, 5, 2); answer(1, 4, 2); answer(1, 2, 2)
        launch().use { s ->
            var a = s.await { it.itemCount == 8 }
            // Marks days 1 to 6 ago as expanded directly on the adapter and forces a reload,
            // instead of clicking each header.
            a.adapter.expandedDays.putAll((1..6).associateWith { true })
            a.adapter.reloadData(true, null)
            // 8 rows plus one item row per past day gives 14. The item row for n days ago sits at
            // position 2n + 1.
            a = s.await { it.itemCount == 14 }
            val streaks = (1..6).map { Regex("Streak: (\\d+)").find(a.row(2 * it + 1).text(R.id.text_streak))!!.groupValues[1].toInt() }
            // Index 0 is one day ago. Unanswered -1 shows the 1 reached on -2, -3 resets to 0,
            // kept -4 and -5 count 2 and 1 going back, and -6 is 0.
            assertEquals(listOf(1, 1, 0, 2, 1, 0), streaks)
        }
    }
}
