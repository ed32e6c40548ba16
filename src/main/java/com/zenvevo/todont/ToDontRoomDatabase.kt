package com.zenvevo.todont

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.event.stats.StreakDatabase
import app.item.dao.ItemDao
import app.schedule.WeekHelper

/**
 * The app's Room database: item_table and event_table. Built without Room's annotation processor,
 * so ToDontRoomDatabase_Impl is written by hand.
 */
abstract class ToDontRoomDatabase : RoomDatabase() {
    private val itemDao by lazy { ItemDao(this) }
    private val streakDao by lazy { StreakDatabase(this) }

    fun itemDao() = itemDao

    fun streakDao() = streakDao

    companion object {
        /** Held by WeekHelper.getDatabase. */
        @JvmField
        @Volatile
        var instance: ToDontRoomDatabase? = null

        /** Version 2 keeps when an item was last saved. */
        @JvmField
        val migration1 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `item_table` ADD COLUMN `updatedAt` INTEGER")
            }
        }

        /** Version 3 marks pause and resume events. */
        @JvmField
        val migration2 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `event_table` ADD COLUMN `paused` INTEGER NOT NULL DEFAULT 0")
            }
        }

        @JvmStatic
        fun getDatabase(context: Context): ToDontRoomDatabase = WeekHelper.DATABASE.getDatabase(context)
    }
}
