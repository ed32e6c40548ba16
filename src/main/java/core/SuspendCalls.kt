@file:JvmName("SuspendCalls")

package core

import androidx.room.CoroutinesRoom
import app.event.stats.EventWriteTask
import app.event.stats.StreakDatabase
import app.event.stats.StreakEvent

/** The event DAO's insert: EventWriteTask kind 0 in a Room transaction; returns the row id. */
@JvmName("call")
suspend fun StreakDatabase.insert(event: StreakEvent): Long = CoroutinesRoom.execute(db, true, EventWriteTask(this, event, 0)) as Long
