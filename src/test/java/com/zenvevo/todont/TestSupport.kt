package com.zenvevo.todont

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.event.stats.StreakEvent
import app.item.dao.Item
import app.item.dao.ItemRepository
import app.schedule.WeekHelper
import app.sync.Weekday
import core.insert
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Runs the paused main looper until condition holds (Room and Dispatchers.IO work on real threads). */
fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "condition not met within $timeoutMs ms" }
        Thread.sleep(10)
    }
}

val appContext: Context get() = ApplicationProvider.getApplicationContext()

/** A fresh WorkManager and database for this test's Application (both are process-wide singletons). */
fun freshApp() {
    val config = Configuration.Builder().build()
    WorkManagerImpl.setDelegate(WorkManagerImpl(appContext, config, WorkManagerTaskExecutor(config.taskExecutor)))
    ToDontRoomDatabase.instance?.close()
    ToDontRoomDatabase.instance = null
}

val db get() = ToDontRoomDatabase.getDatabase(appContext)

/** An item created days ago (end of that day minus an hour), asked on the given week days. */
fun item(id: Int, description: String, createdDaysAgo: Int, vararg days: Weekday): Item {
    val created = Date(WeekHelper.calendarAtEndOfDayFromNow(-createdDaysAgo).timeInMillis - 3_600_000)
    val on = days.toSet()
    return Item(id, description, created, created, Weekday.SUNDAY in on, Weekday.MONDAY in on,
        Weekday.TUESDAY in on, Weekday.WEDNESDAY in on, Weekday.THURSDAY in on,
        Weekday.FRIDAY in on, Weekday.SATURDAY in on)
}

val everyDay = Weekday.values()

fun save(vararg items: Item) = runBlocking { items.forEach { ItemRepository(db.itemDao()).insertItem(it) } }

/** An answer (state 1 failed, 2 kept away) for the item daysAgo days ago. */
fun answer(itemId: Int, daysAgo: Int, state: Int, paused: Boolean = false) = runBlocking {
    val day = WeekHelper.calendarAtEndOfDayFromNow(-daysAgo)
    db.streakDao().insert(StreakEvent(WeekHelper.toDayOfWeek(day), itemId, day.timeInMillis, state, Date(day.timeInMillis - 1000), paused))
}
