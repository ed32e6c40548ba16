/*
 * Drives the main RecyclerView: createItemRows turns items arranged by weekday into one flat list
 * of mixed row objects, namely day headers, per-day item rows and, when today has nothing due, an
 * all-empty banner followed by an upcoming-week list. getItemViewType and getItemId map each row
 * class to a view type and a stable id, and onBindViewHolder fills the matching holder. Binding
 * reads streakCounts and streaks, both keyed by item id, for the streak text. expandedDays records
 * which day offsets are open, and createItemRows emits item rows only for those days. reloadData
 * reads all items from the repository in the activity's lifecycle scope and passes the result on
 * through dispatchAndRelease.
 */
package app.sync

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvevo.todont.R
import com.zenvevo.todont.ToDontRoomDatabase
import com.zenvevo.todont.databinding.ViewAllEmptyBinding
import com.zenvevo.todont.databinding.ViewFutureEventBinding
import com.zenvevo.todont.databinding.ViewHeaderBinding
import com.zenvevo.todont.databinding.ViewItemBinding
import com.zenvevo.todont.databinding.ViewSectionHeaderBinding
import common.buildWeekSummary
import common.toDayOfWeek
import app.event.stats.DateFormats
import app.event.stats.EventRowModel
import app.event.stats.EventStats
import app.item.dao.ItemRepository
import app.item.dao.ItemWithEvents
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.schedule.WeekHelper
import ui.ClickAction
import util.groupItemsByDay
import java.util.Date
import kotlin.math.abs

/**
 * Keeps every display row in items, so each adapter callback looks up the row by position and
 * branches on its class.
 */
class MainAdapter(@JvmField val context: AppCompatActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both DAOs come from the same database obtained with the activity as context; itemDao is what
     * reloadData wraps in an ItemRepository.
     */
    val eventDao = ToDontRoomDatabase.getDatabase(context).streakDao()
    val itemDao = ToDontRoomDatabase.getDatabase(context).itemDao()
    private val inflater = LayoutInflater.from(context)
    /**
     * Raw items from the last reloadData, kept apart from items, which holds the built display
     * rows.
     */
    var rows: List<ItemWithEvents> = emptyList()
    @JvmField val items = ArrayList<Any>()
    val streakCounts = LinkedHashMap<Int, Int>()
    /**
     * Per item id, the EventStats whose eventMap is looked up by an event timestamp when binding
     * item rows for earlier days.
     */
    val streaks = LinkedHashMap<Int, EventStats>()
    /**
     * Expansion state per absolute day offset (0 is today, 6 is six days ago); a missing key
     * counts as collapsed because createItemRows compares it with == true.
     */
    @JvmField val expandedDays = LinkedHashMap<Int, Boolean>()
    val submissionMutex = Mutex()

    init {
        // Stable ids can only be switched on before an observer is registered, which init
        // guarantees; from here on getItemId must return the same id for the same row on every
        // rebind.
        setHasStableIds(true)
        // Today's section starts expanded
        expandedDays[0] = true
    }

    override fun getItemCount() = items.size

    // The row kind sits in the low three bits, the row's own key above it
    override fun getItemId(position: Int): Long {
        // Example: an ItemRowState with offset 2 for item id 5 gives (2 shl 3) or 1 = 17, plus 5
        // shl 31 = 10737418240, so the id is 10737418257. Headers use their date shifted by three,
        // leaving kind bits 000.
        return when (val row = getItem(position)) {
            is HeaderRowModel -> {
                row.eventDate.time shl 3
            }
            is ItemRowState -> {
                ((row.offset.toLong() shl 3) or 1L) or (row.itemWithEvents.item.id.toLong() shl 31)
            }
            is AllEmptyRowModel -> {
                // createItemRows adds at most one AllEmptyRowModel per list, so a constant id
                // cannot collide with another row of this kind.
                3L
            }
            is ItemRowModel -> {
                ((row.position.toLong() shl 3) or 4L) or (row.item.id.toLong() shl 31)
            }
            else -> {
                throw IllegalStateException("Unknown row type")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val row = getItem(position)
        // These codes must match the branches of onCreateViewHolder: 0 header, 1 past or today
        // item, 3 all-empty banner, 4 upcoming item.
        val viewType = when (row) {
            is ItemRowState -> {
                1
            }
            is HeaderRowModel -> {
                0
            }
            is AllEmptyRowModel -> {
                3
            }
            is ItemRowModel -> {
                4
            }
            else -> {
                throw IllegalStateException("Unknown type")
            }
        }
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderHolder(ViewHeaderBinding.inflate(inflater, parent, false))
            1 -> ItemViewHolder(ViewItemBinding.inflate(inflater, parent, false))
            2 -> SpacerHolder(ViewSectionHeaderBinding.inflate(inflater, parent, false))
            3 -> RelativeLayoutHolder(ViewAllEmptyBinding.inflate(inflater, parent, false))
            4 -> FutureEventViewHolder(ViewFutureEventBinding.inflate(inflater, parent, false))
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = context

        when (holder) {
            is ItemViewHolder -> {

                val binding = holder.binding
                // A recycled holder still carries the previous row's listener, and setting
                // isChecked below would fire it. Clearing first and adding the new listener last
                // means only user taps reach ToggleSelectionListener.
                binding.groupAnswers.clearOnButtonCheckedListeners()

                val itemRow = getItem(position) as ItemRowState

                // Rows cover the past seven days, so only the row whose weekday matches
                // WeekHelper's day for offset 0 counts as today.
                val isToday = itemRow.weekday == WeekHelper.dayOfWeekAfterDays(0)
                val item = itemRow.itemWithEvents
                val eventTimestamp = itemRow.date
                val event = item.findEventById(eventTimestamp)
                
                binding.description.text = context.getString(
                    R.string.framed_as_a_question, item.item.name
                )

                // The second argument tells ClickHandler which kind of row it got: 0 for item
                // rows, 1 for headers, 2 for upcoming rows.
                val clickHandler = ClickHandler(this, 0, itemRow)
                binding.root.setOnClickListener(clickHandler)

                binding.spaceExtra.visibility = View.GONE
                binding.textStreak.visibility = View.VISIBLE
                binding.dividerTop.visibility = View.VISIBLE
                // createItemRows sets last only on the last item row of a day, so the bottom
                // divider is dropped there.
                binding.dividerBottom.visibility = when {
                    itemRow.last -> View.GONE
                    else -> View.VISIBLE
                }

                // Today's text takes the running count from streakCounts plus the current week
                // summary. Earlier days take their value from the event stats and a summary
                // anchored at that day's timestamp.
                val builder = if (isToday) {
                    val streakText = context.getString(
                        R.string.streak_desc,
                        streakCounts[item.item.id]
                    )
                    SpannableStringBuilder(streakText)
                        .append(buildWeekSummary(context, item))
                } else {

                    val history = streaks[item.item.id]

                    // Example: with an entry for this timestamp whose expanded is true,
                    // previousStreak is shown; with expanded false, streakPosition is shown; with
                    // no entry, or no stats for the item, the streak is 0.
                    val appended = history?.eventMap?.get(eventTimestamp) as EventRowModel?
                    val streak = when {
                        appended != null -> when {
                            appended.expanded -> appended.previousStreak
                            else -> appended.streakPosition
                        }
                        else -> 0
                    }

                    val weekSummary = buildWeekSummary(context, item, Date(eventTimestamp))

                    val streakFormat = when {
                        // An empty week summary switches to the format without a summary part, so
                        // no trailing separator text is left over.
                        weekSummary.isEmpty() -> R.string.streak_desc_only
                        else -> R.string.streak_desc
                    }
                    val streakText = context.getString(streakFormat, streak)
                    SpannableStringBuilder(streakText)
                        .append(weekSummary)
                }
                binding.textStreak.text = builder

                val no = binding.buttonNo
                val yes = binding.buttonYes
                val toggleGroup = binding.groupAnswers

                // State 1 checks yes and state 2 checks no. Selection is required only while one
                // of them is checked, so an answered row cannot be toggled back to nothing. No
                // event or any other state leaves both unchecked.
                when (event) {
                    null -> {
                        toggleGroup.isSelectionRequired = false
                        yes.isChecked = false
                        no.isChecked = false
                    }
                    else -> {
                        toggleGroup.isSelectionRequired = true
                        when (event.state - 1) {
                            0 -> yes.isChecked = true
                            1 -> no.isChecked = true
                            else -> {
                                toggleGroup.isSelectionRequired = false
                                yes.isChecked = false
                                no.isChecked = false
                            }
                        }
                    }
                }

                // Both buttons share one ClickAction built with the answer_over strings; the
                // listeners tell them apart by index, 0 for no and 1 for yes.
                val function = ClickAction(
                    itemRow, 2, context.resources.getStringArray(R.array.answer_over)
                )

                no.setOnClickListener(FunctionClickListener(0, function))
                yes.setOnClickListener(FunctionClickListener(1, function))

                val checkedListener = ToggleSelectionListener(
                    itemRow, holder, event, this
                )

                toggleGroup.addOnButtonCheckedListener(checkedListener)

            }
            is HeaderHolder -> {

                val header = getItem(position) as HeaderRowModel

                val eventDate = header.eventDate
                val offset = header.offset
                // Today and yesterday get fixed names; any other date is shown with the weekday
                // format.
                val today = DateFormats.isToday(eventDate)

                val isYesterday = DateFormats.isYesterday(eventDate)

                val dayName = when {
                    today -> context.getString(R.string.day_name_today)
                    isYesterday -> context.getString(R.string.day_name_yesterday)
                    else -> DateFormats.weekdayFormat.format(eventDate)
                }
                val binding = holder.binding

                // Only today's header drops its divider.
                binding.divider.visibility = when {
                    today -> View.GONE
                    else -> View.VISIBLE
                }

                // A day with no rows gets a disabled header, so it has nothing to expand.
                binding.header.isEnabled = header.rowCount != 0

                // Example: a header at offset -3 that is expanded reads as the weekday with 3 days
                // ago. A collapsed header shows just the day name, and an empty day uses the empty
                // wording whatever its expanded flag.
                val messageToShow = when {
                    header.rowCount == 0 -> {
                        context.getString(R.string.day_header_empty, dayName)
                    }
                    header.expanded -> when {
                        today || isYesterday -> {
                            context.getString(R.string.day_header_expanded, dayName)
                        }
                        else -> {
                            context.getString(
                                R.string.day_header_x_days_ago_expanded, dayName, abs(offset)
                            )
                        }
                    }
                    else -> dayName
                }

                binding.header.text = messageToShow

                val iconExpand = binding.iconExpand
                when {
                    // INVISIBLE rather than GONE keeps the icon's space, so empty headers line up
                    // with the others.
                    header.rowCount == 0 -> iconExpand.visibility = View.INVISIBLE
                    else -> {
                        iconExpand.visibility = View.VISIBLE
                        iconExpand.setImageDrawable(
                            when {
                                header.expanded -> {
                                    context.getDrawable(R.drawable.ic_baseline_expand_less_24)
                                }
                                else -> {
                                    context.getDrawable(R.drawable.ic_baseline_expand_more_24)
                                }
                            }
                        )
                    }
                }

                binding.root.setOnClickListener(ClickHandler(this, 1, header))

            }
            is SpacerHolder -> {
                getItem(position) as SectionHeaderRowModel
            }
            is RelativeLayoutHolder -> {

            }
            is FutureEventViewHolder -> {

                val futureEventRow = getItem(position) as ItemRowModel
                val binding = holder.binding
                val item = futureEventRow.item
                // A paused row names only the item; otherwise the text carries the weekday and the
                // relative day of the row's date.
                binding.textFutureEventDesc.text = when {
                    futureEventRow.paused -> {
                        context.getString(R.string.upcoming_item_description_paused, item.name)
                    }
                    else -> {
                        context.getString(
                            R.string.upcoming_item_description,
                            item.name, DateFormats.weekdayFormat.format(futureEventRow.date),
                            DateFormats.relativeDayOfEvent(futureEventRow.date)
                        )
                    }
                }
                binding.root.setOnClickListener(ClickHandler(this, 2, futureEventRow))
                // Only the final upcoming row, flagged in createItemRows, swaps its divider for
                // extra space at the end of the block.
                when {
                    futureEventRow.last -> {
                        binding.dividerOne.visibility = View.GONE
                        binding.spaceExtra.visibility = View.VISIBLE

                    }
                    else -> {
                        binding.dividerOne.visibility = View.VISIBLE
                        binding.spaceExtra.visibility = View.GONE
                    }
                }

            }
        }
    }

    fun getItem(position: Int) = items[position]

    // Builds the rows for the past week (today first) and, when today has
    // nothing due, an overview of the upcoming week in front of them.
    fun createItemRows(
        eventSummaries: Array<List<ItemWithEvents>>
    ): ArrayList<Any> {
        val list = ArrayList<Any>()
        val headerRows = ArrayList<HeaderRowModel>()
        var todayEmpty = false
        var days = 0

        // Walks offsets 0, -1, ... -6, so seven days counted back from today, today first.
        while (days > -7) {
            // The end of each day is the cut-off for both filters below.
            val calendar = WeekHelper.calendarAtEndOfDayFromNow(days)
            val weekday = calendar.toDayOfWeek()
            // eventSummaries is indexed by the weekday's ordinal, so it needs an entry for every
            // ordinal toDayOfWeek can return.
            val weekEvents = eventSummaries[weekday.ordinal]
            val headerRow = HeaderRowModel(days, calendar.time)
            headerRow.expanded = expandedDays[abs(days)] == true
            list.add(headerRow)
            headerRows.add(headerRow)

            var eventCount = 0

            for (event in weekEvents) {
                // Items created after this day ended did not exist yet on that day.
                if (event.item.createdAt.after(calendar.time)) {
                    continue
                }
                val latestEvent = event.latestEvent
                // An item is skipped for this day when its latest event was created before the
                // day's end.
                if (latestEvent != null && latestEvent.createdAt.before(calendar.time)) {
                    continue
                }
                // Counted even when the day is collapsed, so the header's rowCount and text stay
                // right without any item rows in the list.
                ++eventCount
                when (expandedDays[abs(days)] == true) {
                    true -> {
                        val item = ItemRowState(
                            weekday,
                            event,
                            calendar.timeInMillis,
                            abs(days)
                        )
                        list.add(item)
                    }
                    else -> Unit
                }
            }

            when {
                // An empty today loses its header, and the all-empty banner plus the upcoming list
                // replace it further down.
                days == 0 ->
                    when (eventCount) {
                        0 -> {
                            list.remove(headerRow)
                            todayEmpty = true
                        }
                        else -> Unit
                    }
                else -> Unit
            }
            headerRow.rowCount = eventCount

            // Only an expanded day with rows ends in an ItemRowState; otherwise the last element
            // is a header and nothing is marked.
            when (val lastRow = list.lastOrNull()) {
                is ItemRowState -> lastRow.last = true
                else -> Unit
            }
            days--
        }

        // Drop the empty days at the far end of the week
        for (headerRow in headerRows.asReversed()) {
            if (headerRow.rowCount != 0) {
                break
            }
            list.remove(headerRow)
        }

        if (todayEmpty) {
            // With every day empty, every header was already trimmed above, and clearing makes
            // sure the banner stands alone before the upcoming rows.
            if (headerRows.map { it.rowCount }.sum() == 0) {
                list.clear()
            }

            list.add(0, AllEmptyRowModel())

            val futureRows = ArrayList<ItemRowModel>()
            // Item ids already listed: an item due on several upcoming days appears once, at its
            // first day. An item found under index 1 and index 4 gets one row with index 1.
            val set = LinkedHashSet<Int>()
            var index = 0

            // Looks forward from today (index 0) through six days ahead.
            while (index < 7) {
                val calendar = WeekHelper.calendarAtEndOfDayFromNow(index)
                val day = eventSummaries[calendar.toDayOfWeek().ordinal]

                for (event in day) {
                    if (event.item.id in set) {
                        continue
                    }
                    val item = event.item
                    set.add(item.id)
                    val date = calendar.time
                    futureRows.add(
                        ItemRowModel(item, date, index, event.isLatestEventActive())
                    )
                }
                index++
            }
            futureRows.lastOrNull()?.apply { last = true }
            // Inserted at 1, so the upcoming block sits between the banner at 0 and any past-day
            // rows.
            list.addAll(1, futureRows)
        }

        return list
    }

    fun reloadData(
        wasVisible: Boolean = true,
        task: FindPositionTask? = null
    ) {
        // Runs in the activity's lifecycle scope, so the coroutine is cancelled when the activity
        // is destroyed.
        context.lifecycleScope.launch {
            // The lock in addAllRows keeps overlapping reloads from clearing and refilling items at the same
            // time.
            rows = ItemRepository(itemDao).getAll()
            // When a task is given, its state is set to wasVisible before it runs; with no task
            // the callback does nothing.
            dispatchAndRelease({
                task?.apply { state.element = wasVisible }?.invoke()
            }, true)
        }
    }

}

/** The rows of the main list for these items (see createItemRows). */
fun buildRows(adapter: MainAdapter, items: List<ItemWithEvents>): List<Any> = adapter.createItemRows(items.groupItemsByDay())
