/*
 * Background work that posts a low-priority notification when an item from yesterday was left
 * unfinished, then always schedules the next reminder. hasUnfinishedTasks reads every item on the
 * IO dispatcher and groups the items by weekday. It then checks yesterday's group against the
 * end-of-yesterday timestamp. Tapping the notification opens MainActivity with the review extra
 * set.
 */
package com.zenvevo.todont.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.zenvevo.todont.R
import com.zenvevo.todont.ToDontRoomDatabase
import com.zenvevo.todont.home.MainActivity

import app.item.dao.ItemRepository
import app.schedule.WeekHelper
import util.groupItemsByDay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationWorker(val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        if (hasUnfinishedTasks()) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(EXTRA_REVIEW_YESTERDAY, true)
            // With both flags, a MainActivity already at the top is reused and gets this intent,
            // rather than a new instance being stacked.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // With flags 0, an existing matching PendingIntent for request code 999 is returned as
            // is.
            val pendingIntent = PendingIntent.getActivity(context, 999, intent, 0)

            val notificationTitle = context.getString(R.string.notification_title)
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(notificationTitle)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
            Log.i(TAG, "Posted notification with id 1234")
        }
        // Runs whether or not a notification was posted, so the reminder chain keeps going.
        WeekHelper.scheduleYesterdayReminder(context)
        return Result.success()
    }

    suspend fun hasUnfinishedTasks(): Boolean {
        val repository = ItemRepository(
            ToDontRoomDatabase.getDatabase(context).itemDao()
        )

        val allItems = withContext(Dispatchers.IO) { repository.getAll() }
        val eventsByDay = allItems.groupItemsByDay()
        val yesterday = WeekHelper.dayOfWeekAfterDays(-1)
        // Yesterday's group is read by the ordinal of its weekday.
        val todayEvents = eventsByDay[yesterday.ordinal]
        val yesterdayCal = WeekHelper.calendarAtEndOfDayFromNow(-1)

        val hasUnfinished = todayEvents.any { item ->
            // Items created after the end of yesterday are not counted.
            if (item.item.createdMillis.time > yesterdayCal.timeInMillis) {
                return@any false
            }
            val event = item.findEventById(yesterdayCal.timeInMillis)
            // Counts when the latest event is not active and the event found for yesterday's
            // end-of-day time is either absent or in state 4.
            !item.isLatestEventActive() && (event == null || event.state == 4)
        }

        return if (hasUnfinished) {
            true
        } else {
            Log.i(TAG, "No unfinished tasks, skipping notification")
            false
        }
    }

    companion object {
        private const val TAG = "todont"
        private const val CHANNEL_ID = "com.example.todont.reviews"
        private const val EXTRA_REVIEW_YESTERDAY = "com.example.todont.review_yesterday"
        /**
         * A fixed id makes each post replace the earlier notification instead of adding another.
         */
        private const val NOTIFICATION_ID = 1234
    }
}
