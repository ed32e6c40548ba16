/*
 * Shows one item's event history and lets the user edit, delete, pause or resume it from the
 * options menu. onCreate sets up the list with its adapter and scroll listener, then observes the
 * item through ItemViewModel and ItemStatsObserver, keyed by the id from the intent. The menu code
 * reads itemWithEvents only after checking that it has been assigned. onEventsRefreshed rebuilds
 * the menu, which reads the pause state again to choose the pause or resume title.
 */
package com.zenvevo.todont.item

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.stats.StreakEvent
import app.event.stats.EventAdapter
import app.event.stats.StreakDatabase
import app.item.dao.ItemDao
import app.item.dao.ItemDialogListener
import app.item.dao.ItemEventCheck
import app.item.dao.ItemScrollListener
import app.item.dao.ItemStatsObserver
import app.item.dao.ItemViewModel
import app.item.dao.ItemWithEvents
import app.item.dao.NoOpDialogListener
import app.schedule.WeekHelper
import com.zenvevo.todont.R
import com.zenvevo.todont.ToDontRoomDatabase
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/** One item: its history with streaks, and edit, pause or resume, and delete. */
class ViewItemActivity : AppCompatActivity() {
    lateinit var itemViewModel: ItemViewModel
    /**
     * onCreate does not assign this; the menu code checks isInitialized before using it.
     */
    lateinit var itemWithEvents: ItemWithEvents
    lateinit var eventDao: StreakDatabase
    lateinit var itemDao: ItemDao
    lateinit var adapter: EventAdapter
    val mutex = Mutex()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_item)
        supportActionBar?.title = ""
        // A missing extra gives item id 0.
        val itemId = intent.getIntExtra(AddItemActivity.EXTRA_ITEM_ID, 0)
        val database = ToDontRoomDatabase.getDatabase(this)
        eventDao = database.streakDao()
        itemDao = database.itemDao()
        adapter = EventAdapter(this)
        val list = findViewById<RecyclerView>(R.id.recycler_view)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.addOnScrollListener(ItemScrollListener(this))

        // The factory builds the view model with the application, and a provider scoped to this
        // activity hands back the same instance on later calls.
        itemViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(ItemViewModel::class.java)
        itemViewModel.itemId = itemId
        // The value of eventsLiveData is itself a LiveData, so the cast is unchecked; the observer
        // follows this activity's lifecycle and gets a fresh Job holder.
        @Suppress("UNCHECKED_CAST")
        (itemViewModel.eventsLiveData.value as LiveData<ItemWithEvents?>).observe(this, ItemStatsObserver(this, Ref.ObjectRef<Job>(), itemId))
    }

    /** Today's pause (state 5) or resume (state 6) event of this item. */
    fun createEvent(paused: Boolean): StreakEvent {
        // Day and date come from one calendar, so they agree, while createdAt is the current
        // instant; EnumHash stores state 5 as PAUSED and state 6 as RESUMED.
        val today = WeekHelper.calendarAtEndOfDayFromNow(0)
        return StreakEvent(WeekHelper.toDayOfWeek(today), itemWithEvents.item.id, today.timeInMillis, if (paused) 5 else 6, Date(), paused)
    }

    /** The action bar's title, null without an action bar. */
    fun getTitleBar(): ActionBar? = supportActionBar

    fun onEventsRefreshed() {
        // This makes the framework call onPrepareOptionsMenu again, so the pause title follows the
        // latest events.
        invalidateOptionsMenu()
    }

    /**
     * This stays false until itemWithEvents is assigned, so the menu offers pause until then.
     */
    private fun isPaused() = ::itemWithEvents.isInitialized && itemWithEvents.isLatestEventActive()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.view_item, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_pause).setTitle(if (isPaused()) R.string.resume else R.string.pause)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Before the item is loaded no action runs, and the click goes to the default handling.
        if (!::itemWithEvents.isInitialized) return super.onOptionsItemSelected(menuItem)
        when (menuItem.itemId) {
            // The item's id goes under the same extra key that onCreate reads.
            R.id.action_edit -> startActivity(
                Intent(this, AddItemActivity::class.java).putExtra(AddItemActivity.EXTRA_ITEM_ID, itemWithEvents.item.id)
            )
            // Deleting asks first; its positive button runs ItemDialogListener with 0, while the
            // pause dialog below uses 1.
            R.id.action_delete -> AlertDialog.Builder(this)
                .setMessage(R.string.delete_question)
                .setPositiveButton(R.string.delete, ItemDialogListener(this, 0))
                .setNegativeButton(R.string.cancel, NoOpDialogListener(0))
                .show()
            // Resuming runs at once, and only pausing asks for confirmation.
            R.id.action_pause -> if (isPaused()) {
                // last() throws on an empty list, and the cast expects the stored events to be
                // StreakEvent.
                val last = itemWithEvents.events.last() as StreakEvent
                val resume = createEvent(false)
                // ItemEventCheck runs with the latest event and the new resume event off the main
                // thread, and lifecycleScope cancels it if the activity is destroyed.
                lifecycleScope.launch(Dispatchers.IO) { ItemEventCheck(last, resume, this@ViewItemActivity)() }
            } else {
                AlertDialog.Builder(this)
                    .setMessage(R.string.pause_question)
                    .setPositiveButton(R.string.pause, ItemDialogListener(this, 1))
                    .setNegativeButton(R.string.cancel, NoOpDialogListener(1))
                    .show()
            }
            else -> return super.onOptionsItemSelected(menuItem)
        }
        // Returning true marks the edit, delete and pause items as handled.
        return true
    }
}
