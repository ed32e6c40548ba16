/*
 * Tests WeekHelper against a real SQLite database and real views under Robolectric. It covers the
 * open-helper factory used for the app's Room database, binding arguments onto compiled
 * statements, matching with one outer pair of parentheses, text-direction detection and visibility
 * flag masking. The binding tests share the in-memory table built by the sql field. The factory
 * test opens its own Room database.
 */
package app.schedule

import android.view.View
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.zenvevo.todont.ToDontRoomDatabase
import com.zenvevo.todont.appContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sqlite.BoundStatement
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WeekHelperTest {
    /**
     * An in-memory database (null name) made through WeekHelper's own create, with one ten-column
     * table t. The columns have no declared types, so each bound value keeps the storage class
     * SQLite gave it.
     */
    private val sql: SupportSQLiteDatabase = WeekHelper().create(
        SupportSQLiteOpenHelper.Configuration.builder(appContext).name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE t(a, b, c, d, e, f, g, h, i, j)")
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()).writableDatabase

    @Test
    fun createOpensTheAppDatabase() {
        val db = Room.databaseBuilder(appContext, ToDontRoomDatabase::class.java, "via_factory")
            .openHelperFactory(WeekHelper.OPEN_HELPER_FACTORY).build()
        assertEquals("via_factory", db.openHelper.databaseName)
        // Querying both tables shows the schema was created through the factory. The cursor is
        // closed at once, because only the absence of an error matters.
        db.openHelper.writableDatabase.query("SELECT * FROM item_table, event_table").close()
        db.close()
    }

    @Test
    fun bindArgumentsBindsEachTypeAtItsOneBasedIndex() {
        val insert = sql.compileStatement("INSERT INTO t VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
        // One argument of each supported type, in order, for placeholders 1 to 10. 0.5f reads back
        // as 0.5, 3L as 3 and true as 1.
        WeekHelper.bindArguments(BoundStatement(insert), arrayOf(null, byteArrayOf(1, 2), 0.5f, 2.5, 3L, 4, 5.toShort(), 6.toByte(), "s", true))
        insert.executeInsert()
        sql.query("SELECT typeof(a), hex(b), c, d, e, f, g, h, i, j FROM t").use { row ->
            row.moveToFirst()
            // typeof and hex make the null and the blob bytes visible, which a plain getString
            // could not tell apart from text.
            assertEquals(listOf("null", "0102", "0.5", "2.5", "3", "4", "5", "6", "s", "1"), (0..9).map { row.getString(it) })
        }
    }

    @Test
    fun bindArgumentsRejectsAnUnsupportedTypeAfterBindingTheOnesBefore() {
        val select = sql.compileStatement("SELECT ?")
        // The Date is the unsupported second argument. "at index 2" in the message shows that
        // positions are counted from one.
        val error = assertThrows(IllegalArgumentException::class.java) { WeekHelper.bindArguments(BoundStatement(select), arrayOf(7, Date())) }
        assertTrue(error.message!!.contains(" at index 2 "))
        // 7 was bound before the exception was thrown, so the statement still selects it.
        assertEquals(7L, select.simpleQueryForLong())
    }

    @Test
    fun matchesIgnoringOneOuterPairOfParentheses() {
        assertTrue(WeekHelper.matchesIgnoringParentheses("abc", "abc"))
        assertTrue(WeekHelper.matchesIgnoringParentheses("( abc )", "abc"))
        // Only a single pair wrapping the whole first string is stripped, and spaces inside it are
        // trimmed. "((a))" keeps one pair. In "(a)(b)" the first "(" closes early, so stripping
        // the ends does not count. "(a" is unbalanced. The second argument is never stripped.
        assertFalse(WeekHelper.matchesIgnoringParentheses("((a))", "a"))
        assertFalse(WeekHelper.matchesIgnoringParentheses("(a)(b)", "a)(b"))
        assertFalse(WeekHelper.matchesIgnoringParentheses("(a", "a"))
        assertFalse(WeekHelper.matchesIgnoringParentheses("abc", "(abc)"))
    }

    @Test
    fun textDirectionIsSetByTheFirstStrongCharacter() {
        val helper = WeekHelper.TEXT_DIRECTION
        // The second argument is how many characters to scan. Digits and spaces are weak, so the
        // first letter decides: Latin gives 1 and a leading Hebrew or Arabic letter gives 0.
        // Scanning only "1 " finds no strong character and gives 2.
        assertEquals(1, helper.getTextDirection("1 a\u05D0", 4))
        assertEquals(0, helper.getTextDirection("1 \u05D0a", 4))
        assertEquals(0, helper.getTextDirection("\u0627a", 2))
        assertEquals(2, helper.getTextDirection("1 a", 2))
    }

    @Test
    fun setViewFlagsReplacesOnlyTheVisibilityBits() {
        val view = View(appContext).apply { isEnabled = false }
        // The view is disabled first, so the test can see that bits outside visibility are left
        // alone.
        WeekHelper.VIEW_FLAGS.setViewFlags(view, View.GONE)
        assertEquals(View.GONE, view.visibility)
        assertFalse(view.isEnabled)
    }
}
