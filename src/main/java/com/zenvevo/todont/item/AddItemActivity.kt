/*
 * Runs the add-or-edit screen around one in-memory item. onCreate starts from a blank item, then
 * labels and wires the seven day buttons. It mirrors the description field into item and launches
 * coroutines on the lifecycle scope: a save on each click, a load when an item id extra is
 * present, and one more on every start. binding, item and repository are public so helpers such as
 * FetchItemCoroutine can reach them.
 */
package com.zenvevo.todont.item

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.databinding.AddItemBinding
import app.item.dao.AwaitAdapterCoroutine
import app.item.dao.FinishItemCoroutine
import app.item.dao.Item
import app.item.dao.ItemRepository
import app.item.dao.LoadItemCoroutine
import app.sync.ClickHandler
import com.google.android.material.color.MaterialColors
import com.zenvevo.todont.R
import com.zenvevo.todont.ToDontRoomDatabase
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

/** Adds an item, or edits the one whose id it is opened with: a description and the week days it is asked on. */
class AddItemActivity : AppCompatActivity() {
    lateinit var binding: AddItemBinding
    lateinit var item: Item
    lateinit var repository: ItemRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddItemBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        repository = ItemRepository(ToDontRoomDatabase.getDatabase(this).itemDao())
        // The blank item has id 0, an empty description, now as createdAt and no day set, so save
        // starts disabled.
        item = Item(0, "", Date(), null, false, false, false, false, false, false, false)

        // shortWeekdays is indexed by Calendar constants and Calendar.SUNDAY is 1. Button 0
        // therefore reads names[1] (Sunday) and button 6 reads names[7] (Saturday), and take(2)
        // turns "Mon" into "Mo".
        val names = DateFormatSymbols.getInstance().shortWeekdays
        dayButtons().forEachIndexed { index, button ->
            button.text = names[Calendar.SUNDAY + index].take(2)
            setButtonSelected(button, false)
            button.setOnClickListener(ClickHandler(this, 3, button))
        }
        // Every edit stores the trimmed text, so a text of only spaces becomes empty and keeps
        // save disabled.
        binding.editDescription.doAfterTextChanged {
            item.description = it.toString().trim()
            updateViews()
        }
        binding.saveButton.setOnClickListener { lifecycleScope.launch { FinishItemCoroutine(this@AddItemActivity)() } }
        // Without this extra, the blank item from above is kept.
        if (intent.hasExtra(EXTRA_ITEM_ID)) {
            lifecycleScope.launch { LoadItemCoroutine(this@AddItemActivity)() }
        }
        lifecycleScope.launch { AwaitAdapterCoroutine(this@AddItemActivity)() }
        updateViews()
    }

    private fun dayButtons(): List<Button> = with(binding) {
        listOf(sundayButton, mondayButton, tuesdayButton, wednesdayButton, thursdayButton, fridayButton, saturdayButton)
    }

    /** A selected day shows in the accent colour, an unselected one in grey; the state is kept in the button's tag. */
    fun setButtonSelected(button: Button, selected: Boolean) {
        button.setTag(R.id.button_selected_tag, selected)
        // These literals are Longs above Int.MAX_VALUE, so toInt() is needed to pass them as ARGB
        // colour ints.
        val background = if (selected) MaterialColors.getColor(button, R.attr.colorSecondary) else 0xFFE0E0E0.toInt()
        button.backgroundTintList = ColorStateList.valueOf(background)
        button.setTextColor(if (selected) 0xFF000000.toInt() else 0xFF616161.toInt())
    }

    /** Saving needs a description and at least one week day. */
    fun updateViews() {
        // setButtonSelected changes only the button, never item's flags. A day click must also set
        // the flag on item before this can enable save.
        binding.saveButton.isEnabled = !item.description.isNullOrBlank() &&
            (item.sunday || item.monday || item.tuesday || item.wednesday || item.thursday || item.friday || item.saturday)
    }

    fun showItem(item: Item) {
        // setText fires the doAfterTextChanged listener, which writes the trimmed text into the
        // activity's item field, not into the item passed here.
        binding.editDescription.setText(item.description)
        val days = with(item) { listOf(sunday, monday, tuesday, wednesday, thursday, friday, saturday) }
        dayButtons().zip(days).forEach { (button, selected) -> setButtonSelected(button, selected) }
        updateViews()
    }

    /** Once the screen is laid out: the description field gets the focus and the keyboard. */
    fun onDelayElapsed() {
        binding.editDescription.requestFocus()
        // If getSystemService returns null, the keyboard is simply not shown.
        getSystemService(InputMethodManager::class.java)?.showSoftInput(binding.editDescription, InputMethodManager.SHOW_IMPLICIT)
    }

    companion object {
        const val EXTRA_ITEM_ID = "com.example.todont.item_id"
    }
}
