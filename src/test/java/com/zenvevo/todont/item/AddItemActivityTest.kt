/*
 * Tests the add and edit item screen: opening it with or without an item id extra, typing a
 * description, toggling weekday buttons, saving, and reading the stored item back through
 * ItemRepository. Saving is asynchronous. saveAndWait clicks save, runs the main looper until the
 * activity is finishing and then expects RESULT_OK. Each test starts from freshApp, so the
 * database holds only what the test itself saves.
 */
package com.zenvevo.todont.item

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import app.item.dao.ItemRepository
import app.sync.Weekday
import com.zenvevo.todont.R
import com.zenvevo.todont.appContext
import com.zenvevo.todont.db
import com.zenvevo.todont.freshApp
import com.zenvevo.todont.idleUntil
import com.zenvevo.todont.item
import com.zenvevo.todont.save
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AddItemActivityTest {
    @Before
    fun setUp() = freshApp()

    private fun open(id: Int? = null): AddItemActivity {
        val intent = Intent(appContext, AddItemActivity::class.java)
        if (id != null) intent.putExtra("com.example.todont.item_id", id)
        lateinit var activity: AddItemActivity
        // The scenario is left open, so the activity outlives this call. onActivity runs
        // synchronously, so the lateinit is set before return.
        ActivityScenario.launch<AddItemActivity>(intent).onActivity { activity = it }
        return activity
    }

    /**
     * Blocks until the query completes and keeps only the Item of each stored row.
     */
    private fun items() = runBlocking { ItemRepository(db.itemDao()).getAll() }.map { it.item }

    private fun saveAndWait(activity: AddItemActivity) {
        activity.binding.saveButton.performClick()
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun addsAnItemWithTheClickedDays() {
        // Taken before opening, so createdAt must fall between this time and the time after
        // saving.
        val before = System.currentTimeMillis()
        val activity = open()
        // The spaces around the text must be trimmed on save.
        activity.binding.editDescription.setText("  Smoking ")
        activity.binding.mondayButton.performClick()
        activity.binding.thursdayButton.performClick()
        saveAndWait(activity)

        val saved = items().single()
        assertEquals("Smoking", saved.description)
        // Listed Sunday first. Only the clicked Monday and Thursday are set.
        assertEquals(listOf(false, true, false, false, true, false, false),
            with(saved) { listOf(sunday, monday, tuesday, wednesday, thursday, friday, saturday) })
        assertTrue(saved.createdAt.time in before..System.currentTimeMillis())
        assertTrue(saved.updatedAt!!.time >= saved.createdAt.time)
    }

    @Test
    fun saveNeedsADescriptionAndADay() {
        val activity = open()
        val save = activity.binding.saveButton
        val monday = activity.binding.mondayButton
        // The tint before any click. Selecting must change it, and deselecting must restore it
        // exactly.
        val unselected = monday.backgroundTintList
        assertFalse(save.isEnabled)
        monday.performClick()
        // Selection lives in a view tag that each click flips, true and then false.
        assertEquals(true, monday.getTag(R.id.button_selected_tag))
        assertNotEquals(unselected, monday.backgroundTintList)
        // A blank description keeps save disabled even with a day chosen.
        activity.binding.editDescription.setText("   ")
        assertFalse(save.isEnabled)
        activity.binding.editDescription.setText("Snacks")
        assertTrue(save.isEnabled)
        monday.performClick()
        assertEquals(false, monday.getTag(R.id.button_selected_tag))
        assertEquals(unselected, monday.backgroundTintList)
        // Deselecting the only chosen day disables save again.
        assertFalse(save.isEnabled)
    }

    @Test
    fun editsTheStoredItemInPlace() {
        // Item 5, created three days ago and asked on Monday only. The item helper gives it equal
        // createdAt and updatedAt.
        val stored = item(5, "Snacks", 3, Weekday.MONDAY)
        save(stored)
        val activity = open(5)
        // The stored item loads asynchronously, so the test waits until its description appears in
        // the field.
        idleUntil { activity.binding.editDescription.text.toString() == "Snacks" }
        assertEquals(true, activity.binding.mondayButton.getTag(R.id.button_selected_tag))
        assertEquals(false, activity.binding.tuesdayButton.getTag(R.id.button_selected_tag))
        assertTrue(activity.binding.saveButton.isEnabled)

        activity.binding.editDescription.setText("Late snacks")
        // Clicking Monday deselects it and clicking Saturday selects it, so only Saturday remains.
        activity.binding.mondayButton.performClick()
        activity.binding.saturdayButton.performClick()
        saveAndWait(activity)

        val saved = items().single()
        // The same id and createdAt show the row was updated in place rather than added, while
        // updatedAt moves later.
        assertEquals(5, saved.id)
        assertEquals("Late snacks", saved.description)
        assertEquals(stored.createdAt, saved.createdAt)
        assertTrue(saved.updatedAt!!.after(stored.updatedAt))
        assertEquals(listOf(false, false, false, false, false, false, true),
            with(saved) { listOf(sunday, monday, tuesday, wednesday, thursday, friday, saturday) })
    }

    @Test
    fun unknownIdClosesTheScreen() {
        save(item(5, "Snacks", 3, Weekday.MONDAY))
        val intent = Intent(appContext, AddItemActivity::class.java).putExtra("com.example.todont.item_id", 6)
        // Built directly with Robolectric because the activity finishes during setup. Id 6 is not
        // stored, so the screen closes with an empty field and item 5 unchanged.
        val activity = org.robolectric.Robolectric.buildActivity(AddItemActivity::class.java, intent).setup().get()
        idleUntil { activity.isFinishing }
        assertEquals("", activity.binding.editDescription.text.toString())
        assertEquals("Snacks", items().single().description)
    }

    @Test
    fun descriptionGetsFocusAndKeyboardAfterTheDelay() {
        // Touch mode is turned on before the screen opens.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val activity = open()
        val imm = activity.getSystemService(InputMethodManager::class.java)
        assertFalse(activity.binding.editDescription.hasFocus() || shadowOf(imm).isSoftInputVisible)
        // Focus and the keyboard appear only once the looper has run 100 ms past the launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(activity.binding.editDescription.hasFocus())
        assertTrue(shadowOf(imm).isSoftInputVisible)
    }
}
