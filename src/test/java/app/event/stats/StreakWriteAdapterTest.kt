/*
 * Robolectric tests of StreakWriteAdapter's WorkSpec update, run against a table built from the
 * adapter's own SQL. The table gets one column for each `name` = ? pair of the update, in that
 * order, so the row read back lists the bound values in parameter order. Each test calls handle on
 * a record whose id matches the single preset row.
 */
package app.event.stats

import androidx.room.Room
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.WorkInfo
import com.zenvevo.todont.ToDontRoomDatabase
import com.zenvevo.todont.appContext
import core.WorkRecord
import kotlin.NoWhenBranchMatchedException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import workconfig.WorkConstraints

@RunWith(RobolectricTestRunner::class)
class StreakWriteAdapterTest {
    private val db = Room.inMemoryDatabaseBuilder(appContext, ToDontRoomDatabase::class.java).allowMainThreadQueries().build()
    private val adapter = StreakWriteAdapter(null, db, 2)
    private val sql = db.openHelper.writableDatabase.apply {
        // distinct keeps a column that appears in more than one pair from being declared twice.
        val columns = Regex("`(\\w+)` = \\?").findAll(adapter.createQuery()).map { it.groupValues[1] }.distinct()
        execSQL("CREATE TABLE WorkSpec (${columns.joinToString()})")
        // required_network_type starts as 4, so reading NULL back later shows that the update
        // overwrote it.
        execSQL("INSERT INTO WorkSpec (id, required_network_type) VALUES ('w1', 4)")
    }
    private val input = Data.Builder().putInt("k", 1).build()
    private fun record() = WorkRecord().apply {
        id = "w1"; state = WorkInfo.State.RUNNING; workerClassName = "W"; input = this@StreakWriteAdapterTest.input
        initialDelay = 7; intervalDuration = 8; flexDuration = 9; runAttemptCount = 10; backoffPolicy = 2
        backoffDelayDuration = 12; lastEnqueueTime = 13; minimumRetentionDuration = 14; scheduleRequestedAt = 15
        runInForeground = true; outOfQuotaPolicy = 1; periodCount = 18; generation = 19
    }

    private fun row(): List<String?> = sql.query("SELECT * FROM WorkSpec").use { c ->
        c.moveToFirst()
        (0 until c.columnCount).map { if (c.getType(it) == android.database.Cursor.FIELD_TYPE_BLOB) "blob" else c.getString(it) }
    }

    @Test
    fun workSpecIsBoundInTheOrderOfTheUpdate() {
        assertEquals(1, adapter.handle(record().apply {
            constraints = WorkConstraints().apply {
                requiredNetworkType = NetworkType.UNMETERED; requiresCharging = true; requiresBatteryNotLow = true
                triggerContentUpdateDelay = 25; triggerMaxContentDelay = 26
            }
        }))
        // The enums land as WorkManager's ints: RUNNING as 1, backoffPolicy 2 as 1,
        // outOfQuotaPolicy 1 as 0, UNMETERED as 2, and the booleans as 1 or 0.
        assertEquals(listOf("w1", "1", "W", null, "blob", "blob", "7", "8", "9", "10", "1", "12", "13", "14", "15", "1", "0", "18", "19",
            "2", "1", "0", "1", "0", "25", "26", "blob"), row())
        // The input blob equals Data's own serialization of the record's input.
        sql.query("SELECT input FROM WorkSpec").use { it.moveToFirst(); assertArrayEquals(Data.toByteArrayInternal(input), it.getBlob(0)) }
    }

    @Test
    fun withoutConstraintsTheirColumnsBecomeNull() {
        assertEquals(1, adapter.handle(record()))
        // Indexes 19 to 26 are the eight constraint columns, all NULL without constraints,
        // including the preset network type.
        assertEquals(List(8) { null }, row().subList(19, 27))
    }

    @Test
    fun policiesOtherThanOneAndTwoAreRejected() {
        // A policy of 0 means null and throws NullPointerException, while 3 matches no enum
        // branch.
        assertThrows(NullPointerException::class.java) { adapter.handle(record().apply { backoffPolicy = 0 }) }
        assertThrows(NoWhenBranchMatchedException::class.java) { adapter.handle(record().apply { outOfQuotaPolicy = 3 }) }
    }
}
