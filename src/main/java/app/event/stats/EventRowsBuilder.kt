/*
 * Turns an item and its logged events into the rows EventAdapter shows, plus streak totals. A
 * single walk over the days, oldest first, tracks pause state, the success run in progress and the
 * current and longest streak. Along the way it fills unlogged scheduled days with placeholder
 * events and opens a week divider on each Monday and on the first day. After the walk,
 * placeholders for days before today are written through Room in one transaction. The list is then
 * reversed to newest first, and one placeholder row is marked expanded.
 */
package app.event.stats

import app.event.stats.EventStats.DividerRowModel
import app.item.dao.ItemDao
import app.item.dao.ItemQueryCallable
import app.schedule.WeekHelper
import androidx.room.CoroutinesRoom
import app.sync.Weekday
import java.time.temporal.ChronoUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Walks day by day from the item's creation to today, building rows oldest first, then reverses
 * them. Returns null when no item matches itemId.
 */
class EventRowsBuilder(private val itemId: Int, private val eventDao: StreakDatabase, private val itemDao: ItemDao) {
  /**
   * All state below is local, so each call rebuilds the rows from scratch.
   */
  suspend operator fun invoke(): EventStats? = itemDao.getItemWithEvents(itemId)?.let { current ->
    val today = WeekHelper.calendarAtEndOfDayFromNow(0).time
    val earliestSearch = current.item.createdAt
    val events = mutableListOf<Any>()
    var isPaused = false

    // The last event row added, kept so that a later failure or pause can mark it as the end of a
    // run.
    var lastEventRow: EventRowModel? = null
    val newStreaks = mutableListOf<StreakEvent>()
    // Keyed by event date; a second row with the same date replaces the first.
    val streaks = mutableMapOf<Long, EventRowModel>()

    // Advances on each new week even while paused, so week numbers keep counting when no divider
    // row is added.
    var dividerIndex = 0L
    var hasDivider = false
    // currentStreak is the streak as of the last processed day, previousStreak is the value before
    // that, and nextStreak is the length of the run in progress.
    var currentStreak = 0
    var previousStreak = 0
    var nextStreak = 0

    var longestStreak = 0

    // The day count from the end of today back to the creation time is zero or negative, so
    // counter runs from that offset up to 0, which is today. An item created about three and a
    // half days ago gives -3, so the walk covers -3, -2, -1 and 0.
    ChronoUnit.DAYS.between(WeekHelper.calendarAtEndOfDayFromNow(0).toInstant(), earliestSearch.toInstant()).toInt().also { _start ->
      (_start until 1).also { range ->
        val iter = range.iterator()

        for (counter in iter) {
          // On cancellation the walk stops early, but the code after the loop still runs on the
          // partial rows.
          if (!coroutineContext.isActive) break

          // Whether a run was in progress before this day; the divider's visibility needs it at
          // the end of the day.
          val streakRunning = nextStreak > 0
          val calendar = WeekHelper.calendarAtEndOfDayFromNow(counter)
          val dayOfWeek = WeekHelper.toDayOfWeek(calendar)
          var event = current.findEventById(calendar.timeInMillis)
          // Only when not paused and nothing is logged: a weekday enabled on the item yields
          // itself, and a disabled one yields null, so no placeholder is made.
          if (!isPaused && event == null) when (dayOfWeek) {
            Weekday.MONDAY -> if (current.item.monday)
              Weekday.MONDAY
            else null
            Weekday.TUESDAY -> if (current.item.tuesday)
              Weekday.TUESDAY
            else null
            Weekday.WEDNESDAY -> if (current.item.wednesday)
              Weekday.WEDNESDAY
            else null
            Weekday.THURSDAY -> if (current.item.thursday)
              Weekday.THURSDAY
            else null
            Weekday.FRIDAY -> if (current.item.friday)
              Weekday.FRIDAY
            else null
            Weekday.SATURDAY -> if (current.item.saturday)
              Weekday.SATURDAY
            else null
            Weekday.SUNDAY -> if (current.item.sunday)
              Weekday.SUNDAY
            else null
          }?.let {
            // Days not after the item's start date get no placeholder.
            if (calendar.time.after(current.item.startDate)) {
              // state 4 marks a scheduled day that has no logged event
              StreakEvent(it, current.item.id, calendar.timeInMillis, 4).also { new ->
                event = new
                if (calendar.time.before(today)) newStreaks.add(new)
              }
            } else null
          }

          var nextDivider: DividerRowModel? = null
          // A divider opens on each Monday and on the first walked day, but never directly after
          // another divider. While paused, the index still advances but no row is added.
          if (events.lastOrNull() !is DividerRowModel && (dayOfWeek == Weekday.MONDAY || !hasDivider)) {
            ++dividerIndex
            if (!isPaused) {
              val divider = DividerRowModel(dividerIndex)
              events.add(divider)
              nextDivider = divider
            }
            hasDivider = true
          }

          // Added after the first divider, so after reversal it sits just above it at the bottom.
          if (counter == _start) events.add(HistoryStartRowModel(calendar.time))
          event?.let {
            val paused = it.paused
            val streakStart: Boolean
            val nextCurrentStreak: Int
            when {
              // streakStart is true only on the first success of a run.
              it.state == 2 -> {
                // Three successes in a row give nextStreak 1, 2 and 3, and raise longestStreak to
                // at least 3.
                streakStart = nextStreak == 0
                ++nextStreak
                longestStreak = longestStreak.coerceAtLeast(nextStreak)
                nextCurrentStreak = nextStreak
              }
              // today's event does not break the streak unless it failed
              counter == 0 && it.state != 1 -> {
                // Today's pending row ends no run and marks no end. The row shows previousStreak,
                // and the unpaused branch below then puts nextCurrentStreak back, so currentStreak
                // ends as it was.
                streakStart = false
                nextStreak = 0
                nextCurrentStreak = currentStreak
                currentStreak = previousStreak
              }
              else -> {
                // Failures, placeholders and all other states end the run: the previous row is
                // marked as its end, and a divider right before this day is hidden.
                val lastRow = lastEventRow
                if (nextStreak > 0 && lastRow != null) {
                  lastRow.streakEnd = true
                  events.lastOrNull()?.let { maybeDivider ->
                    (maybeDivider as? DividerRowModel)?.also { it.visible = false }
                  }
                }
                streakStart = false
                nextStreak = 0
                nextCurrentStreak = 0
              }
            }

            // The first event after a pause gets a resume row placed before it.
            if (isPaused) events.add(PauseRowModel(it, false))
            // States 5 and 6 add no event row, but they have already passed through the branch
            // above, which resets the run unless counter is 0.
            if (it.state != 5 && it.state != 6) {
              EventRowModel(it, nextStreak, streakStart, currentStreak).also { model ->
                lastEventRow = model
                streaks += it.date to model
                events.add(model)
              }
            }

            // A pausing event closes any run and adds the paused row after it. It keeps the streak
            // reached in previousStreak and sets currentStreak to 0.
            if (paused) {
              if (nextStreak > 0) {
                lastEventRow?.streakEnd = true
                events.lastOrNull()?.let { maybeDivider ->
                  (maybeDivider as? DividerRowModel)?.also { it.visible = false }
                }
              }
              nextStreak = 0
              events.add(PauseRowModel(it, true))
              previousStreak = nextCurrentStreak
              currentStreak = 0
            } else {
              previousStreak = currentStreak
              currentStreak = nextCurrentStreak
            }
            // While paused, days without a logged event add nothing, because no placeholder is
            // made for them.
            isPaused = paused
          }

          nextDivider?.let {
            // A divider shows only if a run was going before its day and is still going after it.
            // count feeds the palette color in the adapter.
            it.visible = streakRunning && nextStreak > 0
            it.count = nextStreak
          }
        }
      }
    }

    if (newStreaks.isNotEmpty()) {
      // Runs in a Room transaction and is awaited before the rows are returned.
      CoroutinesRoom.execute(eventDao.db, true, ItemQueryCallable(eventDao, 2, newStreaks))
    }

    // A trailing divider with no day after it is dropped before reversal would put it at the top.
    if (events.lastOrNull() is DividerRowModel) {
      events.removeAt(events.lastIndex)
    }

    events.reverse()

    // Expand the oldest of the newest run of unlogged scheduled days
    var expandedRow: EventRowModel? = null
    for (row in events) {
      if (row !is EventRowModel) continue
      // If the event rows read 4, 4, 2 from the newest, the second one is marked expanded. If the
      // newest event row is not state 4, none is.
      if (row.event.state != 4) break
      expandedRow = row
    }
    expandedRow?.expanded = true

    // currentStreak and longestStreak are the values as of the last walked day.
    EventStats(events, streaks, currentStreak, longestStreak)
  }
}
