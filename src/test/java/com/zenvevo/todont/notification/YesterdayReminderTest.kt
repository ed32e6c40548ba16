/*
 * Robolectric tests for the daily yesterday-review reminder. Launching MainActivity or calling
 * WeekHelper.checkYesterdayReview must leave one tagged WorkManager request, with its id stored
 * under "last_worker_id" in shared preferences. NotificationWorker must post notification 1234
 * only for an unanswered item scheduled yesterday, and it must always queue a successor. The
 * helpers read the stored id, look up WorkInfo synchronously and idle until the work reaches the
 * expected state. Each test first calls freshApp().
 */
package com.zenvevo.todont.notification

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ActivityScenario
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.schedule.WeekHelper
import com.zenvevo.todont.R
import com.zenvevo.todont.answer
import com.zenvevo.todont.appContext
import com.zenvevo.todont.everyDay
import com.zenvevo.todont.freshApp
import com.zenvevo.todont.home.MainActivity
import com.zenvevo.todont.idleUntil
import com.zenvevo.todont.item
import com.zenvevo.todont.save
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.UUID
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class YesterdayReminderTest {
    /**
     * assertNextQueued requires every newly queued request to carry this tag.
     */
    private val tag = "com.example.todont.review.yesterday"
    /**
     * These are getters, so every use reads through the current appContext. The tests read and
     * write the keys "last_worker_id" and "enable_yesterday_notification" here directly.
     */
    private val prefs get() = appContext.getSharedPreferences("com.example.todont", Context.MODE_PRIVATE)
    private val work get() = WorkManager.getInstance(appContext)
    private val notifications get() = shadowOf(appContext.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() = freshApp()

    /**
     * Returns null while no id has been stored. A stored string that is not a UUID makes
     * fromString throw.
     */
    private fun lastId(): UUID? = prefs.getString("last_worker_id", null)?.let(UUID::fromString)

    /**
     * Blocks on the future. Returns null when WorkManager has no record for the id.
     */
    private fun info(id: UUID): WorkInfo? = work.getWorkInfoById(id).get()

    /** Looks the stored id up as checkYesterdayReview does (one serial executor), then runs its listener. */
    private fun check() {
        WeekHelper.checkYesterdayReview(appContext)
        lastId()?.let(::info)
        idleUntil { true }
    }

    /** Runs NotificationWorker through WorkManager now; returns its id. */
    private fun runWorker(): UUID {
        val request = OneTimeWorkRequest.Builder(NotificationWorker::class.java).build()
        work.enqueue(request)
        // SUCCEEDED, FAILED and CANCELLED all count as finished. Success is then required, so a
        // failing worker stops the test here.
        idleUntil { info(request.id)!!.state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, info(request.id)!!.state)
        return request.id
    }

    /**
     * after is the previous id, or null when there was none. A different id that reaches ENQUEUED
     * with the tag proves that a fresh request was queued.
     */
    private fun assertNextQueued(after: UUID?) {
        val next = lastId()!!
        assertNotEquals(after, next)
        idleUntil { info(next)?.state == WorkInfo.State.ENQUEUED }
        assertTrue(tag in info(next)!!.tags)
    }

    @Test
    fun startQueuesTheReminderForTheNextFiveAm() {
        val before = System.currentTimeMillis()
        ActivityScenario.launch(MainActivity::class.java).close()
        val after = System.currentTimeMillis()
        assertNextQueued(null)
        // Today at 05:00:00.000 relative to before, moved to tomorrow if that moment has passed.
        // For example, if before is 14:30, 05:00 today is earlier, so the target is 05:00
        // tomorrow, 14.5 hours ahead.
        val fiveAm = Calendar.getInstance().apply {
            timeInMillis = before
            set(Calendar.HOUR_OF_DAY, 5); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            if (timeInMillis < before) add(Calendar.DATE, 1)
        }.timeInMillis
        var delay = 0L
        // Room rejects database queries on the main thread by default. The WorkSpec lookup
        // therefore runs on its own thread, and join waits for initialDelay.
        thread { delay = WorkManagerImpl.getInstance(appContext).workDatabase.workSpecDao().getWorkSpec(lastId().toString()).initialDelay }.join()
        // The scheduler read the clock somewhere between before and after. The delay must
        // therefore fall between fiveAm minus after and fiveAm minus before.
        assertTrue("delay $delay", delay in fiveAm - after..fiveAm - before)
    }

    @Test
    fun aStoredReminderIsReplacedOnlyWhenFinishedAndNothingIsQueuedWhenDisabled() {
        check()
        val first = lastId()!!
        idleUntil { info(first)?.state == WorkInfo.State.ENQUEUED }
        // The first request is still ENQUEUED, so a second check keeps its id and adds no new
        // tagged request.
        check()
        assertEquals(first, lastId())
        assertEquals(1, work.getWorkInfosByTag(tag).get().size)

        // Cancelling makes the stored request finished, so the next check must replace it.
        work.cancelWorkById(first).result.get()
        check()
        assertNextQueued(first)

        val second = lastId()!!
        work.cancelWorkById(second).result.get()
        // commit writes synchronously, so the following check already sees the reminder disabled.
        prefs.edit().putBoolean("enable_yesterday_notification", false).commit()
        check()
        assertEquals(second, lastId())
        // Both cancelled requests are still counted, and the stored id is unchanged, so nothing
        // new was queued.
        assertEquals(2, work.getWorkInfosByTag(tag).get().size)
    }

    @Test
    fun workerPostsTheReminderForAnUnansweredYesterdayAndQueuesTheNext() {
        // An item scheduled on every weekday, with no answer recorded, must trigger the reminder.
        save(item(1, "Smoke", 3, *everyDay))
        val ran = runWorker()
        // The !! fails the test if nothing was posted under id 1234.
        val posted = notifications.getNotification(1234)!!
        assertEquals(appContext.getString(R.string.notification_title), posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(MainActivity.CHANNEL_ID, posted.channelId)
        assertEquals(R.drawable.ic_notification, posted.smallIcon.resId)
        // The tap intent must open MainActivity with EXTRA_REVIEW_YESTERDAY set to true.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.getBooleanExtra(MainActivity.EXTRA_REVIEW_YESTERDAY, false))
        assertNextQueued(ran)
    }

    @Test
    fun workerPostsNothingForAnsweredPausedNewOrUnscheduledItemsAndQueuesTheNext() {
        // Each item is excluded by one difference: item 1 has an answer, item 2 has an answer
        // saved as paused, item 3 passes 0 instead of 3, and item 4's weekdays omit yesterday.
        val yesterday = WeekHelper.dayOfWeekAfterDays(-1)
        save(item(1, "Answered", 3, *everyDay), item(2, "Paused", 3, *everyDay), item(3, "New", 0, *everyDay),
            item(4, "Not yesterday", 3, *everyDay.filter { it != yesterday }.toTypedArray()))
        answer(1, 1, 2)
        answer(2, 2, 5, paused = true)
        val ran = runWorker()
        // Nothing is posted, yet the worker still queues its successor below.
        assertEquals(0, notifications.allNotifications.size)
        assertNextQueued(ran)
    }
}
