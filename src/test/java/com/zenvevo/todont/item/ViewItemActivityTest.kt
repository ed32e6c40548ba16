/*
 * Tests the screen for one item, always opened for id 1: its history list, the title that appears
 * on scrolling, and the delete, pause/resume and edit menu actions. open launches the screen and
 * waits until the list holds more than the header card. rows lays the list out 5000 px high and
 * flattens each child into its TextView texts, so assertions compare plain strings by index.
 * Actions go through the toolbar menu and AlertDialog buttons, and events() reads the outcome back
 * from the database.
 */
package com.zenvevo.todont.item

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.event.stats.ColorPalette
import app.event.stats.DateFormats
import app.event.stats.StreakEvent
import app.schedule.WeekHelper
import com.zenvevo.todont.R
import com.zenvevo.todont.answer
import com.zenvevo.todont.appContext
import com.zenvevo.todont.db
import com.zenvevo.todont.everyDay
import com.zenvevo.todont.freshApp
import com.zenvevo.todont.home.MainActivity
import com.zenvevo.todont.idleUntil
import com.zenvevo.todont.item
import com.zenvevo.todont.save
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ViewItemActivityTest {
    /**
     * A fresh database for each test, so item 1 is only what that test saves.
     */
    @Before
    fun setUp() = freshApp()

    /** Opens the item screen as the main list does and waits for its first history. */
    private fun open(block: (ViewItemActivity, RecyclerView) -> Unit) {
        val intent = Intent(appContext, ViewItemActivity::class.java).putExtra("com.example.todont.item_id", 1)
        ActivityScenario.launch<ViewItemActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
                // The header card alone is one row; a second row means the history has loaded.
                idleUntil { list.adapter!!.itemCount > 1 }
                block(activity, list)
            }
        }
    }

    private fun layout(list: RecyclerView, height: Int = 5000) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, height)
    }

    /**
     * Walks depth-first, so texts come in on-screen order. Views without text add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of each row, newest first (the header card first). */
    private fun rows(list: RecyclerView): List<List<String>> {
        layout(list)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /**
     * The AppCompat action bar toolbar, whose menu holds the screen's actions.
     */
    private fun menu(activity: ViewItemActivity) = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)!!.menu

    private fun choose(activity: ViewItemActivity, id: Int) = menu(activity).performIdentifierAction(id, 0)

    /**
     * Clicks a button on the dialog shown most recently.
     */
    private fun dialogButton(which: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()

    private fun day(daysAgo: Int) = WeekHelper.calendarAtEndOfDayFromNow(-daysAgo).time

    /**
     * Null once item 1 no longer exists.
     */
    private fun events() = runBlocking(Dispatchers.IO) { db.itemDao().getItemWithEvents(1) }?.events as List<StreakEvent>?

    @Test
    fun historyShowsStreaksNewestFirst() {
        save(item(1, "smoke", 7, *everyDay))
        // Created 7 days ago. Kept on -5, -4, -3 and -1, failed on -2, with no answer for today,
        // -6 or -7.
        answer(1, 5, 2); answer(1, 4, 2); answer(1, 3, 2); answer(1, 2, 1); answer(1, 1, 2)
        open { activity, list ->
            val rows = rows(list)
            // Header texts at indexes 0, 4, 6 and 7. "1 day" matches the run kept yesterday, "3
            // days" the run from five to three days ago, then the start date.
            assertEquals(listOf("smoke", "1 day", "3 days", "Running since " + DateFormats.formatDate(day(7))),
                rows[0].filterIndexed { i, _ -> i in listOf(0, 4, 6, 7) })
            val marks = rows.drop(1).map { it[0] }
            // The first text of each row, newest first. Today is ?, -1 is 1 and failed -2 is x. -3
            // to -5 show 3, 2, 1, their place in that run. -6 and -7 are x, then ~ comes last.
            assertEquals(listOf("?", "1", "x", "3", "2", "1", "x", "x", "~"), marks.filterNot { it.startsWith("Week") })
            // Week separator rows sit between the day rows, newest week first.
            assertEquals(listOf("Week 2", "Week 1"), marks.filter { it.startsWith("Week") })
            assertEquals("Today: " + DateFormats.weekdayFormat.format(day(0)) + ", " + DateFormats.formatDate(day(0)), rows[1][1])

            fun row(mark: String) = list.getChildAt(marks.indexOf(mark) + 1) as ViewGroup
            fun dateColor(mark: String) = row(mark).findViewById<TextView>(R.id.text_event_date)!!.currentTextColor
            assertEquals(activity.getColor(R.color.daySuccess), dateColor("3"))
            assertEquals(activity.getColor(R.color.dayFail), dateColor("x"))
            // Today's unanswered date uses a fixed colour literal rather than a colour resource.
            assertEquals(0xFFFF8F00.toInt(), dateColor("?"))
            assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf("?", "x").map { row(it).findViewById<View>(R.id.text_streak_position)!!.visibility })
            val palette = ColorPalette.INSTANCE.invoke() as List<*>
            // The indicator of the third kept day takes palette entry 3.
            assertEquals(palette[3], (row("3").findViewById<View>(R.id.view_streak_indicator)!!.background as ColorDrawable).color)
        }
    }

    @Test
    fun titleShowsPast110PxOfScrolling() {
        save(item(1, "smoke", 9, *everyDay))
        open { activity, list ->
            layout(list, 200)
            list.scrollBy(0, 100)
            assertEquals("", activity.supportActionBar!!.title)
            list.scrollBy(0, 20)
            assertEquals("smoke", activity.supportActionBar!!.title)
            list.scrollBy(0, -20)
            assertEquals("", activity.supportActionBar!!.title)
        }
    }

    @Test
    fun deleteAsksThenDeletesAndCloses() {
        save(item(1, "smoke", 2, *everyDay))
        open { activity, _ ->
            choose(activity, R.id.action_delete)
            // Cancelling the confirmation leaves the screen open.
            dialogButton(DialogInterface.BUTTON_NEGATIVE)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertFalse(activity.isFinishing)
            choose(activity, R.id.action_delete)
            dialogButton(DialogInterface.BUTTON_POSITIVE)
            idleUntil { activity.isFinishing }
            // Confirming deletes the item, so getItemWithEvents finds nothing.
            assertNull(events())
        }
    }

    @Test
    fun resumeThenPauseFromTheMenu() {
        save(item(1, "smoke", 6, *everyDay), item(2, "other", 6, *everyDay))
        // Item 1 was kept on -5 and -4, then paused on -3 (state 5 with paused set). Item 2 is
        // never paused and must stay on the home list.
        answer(1, 5, 2); answer(1, 4, 2); answer(1, 3, 5, paused = true)
        open { activity, list ->
            fun pauseTitle() = menu(activity).findItem(R.id.action_pause).title.toString()
            // Because the newest event is paused, the menu offers Resume and the header marks the
            // item paused.
            assertEquals("Resume", pauseTitle())
            assertEquals(listOf("smoke (paused)", "Ran from ${DateFormats.formatDate(day(6))}, paused since ${DateFormats.formatDate(day(3))}"),
                rows(list)[0].let { listOf(it[0], it.last()) })
            assertEquals(listOf("Paused on " + DateFormats.formatDate(day(3))), rows(list)[1].takeLast(1))

            choose(activity, R.id.action_pause)
            // Resuming shows no confirmation dialog.
            assertNull(ShadowDialog.getLatestDialog())
            idleUntil { pauseTitle() == "Pause" }
            val rows = rows(list)
            assertEquals("smoke", rows[0][0])
            // After resuming, the streak text is one of the zero-streak strings.
            assertTrue(rows[0][4] in activity.resources.getStringArray(R.array.streak_amount_zero))
            // A resumed row for today now sits above the paused row.
            assertEquals(listOf("Resumed on " + DateFormats.formatDate(day(0)), "Paused on " + DateFormats.formatDate(day(3))),
                rows.subList(1, 3).map { it.last() })
            // Resuming stores state 6 with paused false as the newest event.
            assertEquals(6 to false, events()!!.maxBy { it.date }.let { it.state to it.paused })

            choose(activity, R.id.action_pause)
            // Pausing again needs the dialog's positive button, and it stores state 5 with paused
            // true.
            dialogButton(DialogInterface.BUTTON_POSITIVE)
            idleUntil { pauseTitle() == "Resume" }
            assertEquals("smoke (paused)", rows(list)[0][0])
            assertEquals(5 to true, events()!!.maxBy { it.date }.let { it.state to it.paused })
        }
        // With item 1 left paused, the home list shows only the other item.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                val list = main.findViewById<RecyclerView>(R.id.recycler_view)!!
                // Waits until other is shown, so the check that smoke is absent runs after
                // loading.
                idleUntil { rows(list).flatten().any { "other" in it } }
                assertFalse(rows(list).flatten().any { "smoke" in it })
            }
        }
    }

    @Test
    fun editOpensAddItemWithTheId() {
        save(item(1, "smoke", 2, *everyDay))
        open { activity, _ ->
            choose(activity, R.id.action_edit)
            // Edit starts AddItemActivity carrying the item id extra.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(AddItemActivity::class.java.name, started.component!!.className)
            assertEquals(1, started.getIntExtra("com.example.todont.item_id", 0))
        }
    }
}
