/*
 * Feeds a RecyclerView from a mixed list of row models, where each row's class picks a view type,
 * a stable id and a binding branch. The view type numbers tie the three `when` blocks together:
 * getItemViewType picks a number, onCreateViewHolder builds the holder for that number, and the
 * holder's class decides which row cast onBindViewHolder makes. Nothing here notifies the adapter
 * when `rows` is assigned, so the caller has to. Colors for streak bars, text and week dividers
 * come from one lazily loaded palette and are picked by modulo.
 */
package app.event.stats

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.toSpannable
import androidx.recyclerview.widget.RecyclerView
import app.event.stats.EventStats.DividerRowModel
import app.schedule.WeekHelper
import com.zenvevo.todont.R
import app.item.dao.ItemDao
import bindings.HistoryRowBinding
import core.EventItemBinding
import java.util.Date

class EventAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Loaded on first bind and kept for the adapter's lifetime. The cast assumes the palette is a
   * list of color ints.
   */
  private val palette: List<Int> by lazy { ColorPalette.INSTANCE.invoke() as List<Int> }
  /**
   * Holds EventRowModel, DividerRowModel, PauseRowModel, HistoryStartRowModel or CalendarCell
   * objects. Any other type makes getItemId, getItemViewType and onBindViewHolder throw
   * IllegalStateException.
   */
  var rows: List<Any> = emptyList()

  init {
    // With stable ids, RecyclerView matches rows across updates by getItemId rather than by
    // position.
    setHasStableIds(true)
  }
  /**
   * getItemId below shifts each date or week number past the type bits. An event row dated 1000
   * gets 1000 shl 3 = 8000, and a divider for week 5 gets 1 or 40 = 41. A pause row puts the
   * paused flag in bit 3, so paused and resumed rows on the same date get different ids. History
   * start and calendar rows always get 3 and 4.
   */
  override fun getItemCount() = rows.size

  // The row type sits in the low bits so ids stay unique across row types
  override fun getItemId(position: Int) = when (val item = rows[position]) {
    is EventRowModel -> 0L or (item.event.date shl 3)
    is DividerRowModel -> 1L or (item.weekNumber shl 3)
    is PauseRowModel -> 2L or ((if (item.paused) 1L else 0L) shl 3) or (item.event.date shl 4)
    is HistoryStartRowModel -> 3L
    is CalendarCell -> 4L
    else -> throw IllegalStateException()
  }

  /**
   * These numbers must match the cases of onCreateViewHolder, which builds one holder per number.
   */
  override fun getItemViewType(position: Int) = when (rows[position]) {
    is EventRowModel -> 0
    is DividerRowModel -> 1
    is PauseRowModel -> 2
    is HistoryStartRowModel -> 3
    is CalendarCell -> 4
    else -> throw IllegalStateException()
  }

  /**
   * Each number builds the holder whose branch in onBindViewHolder casts to the matching row. 0
   * gives PauseRowViewHolder for EventRowModel, 1 gives EventItemViewHolder for dividers, 2 gives
   * DayRowViewHolder for PauseRowModel, 3 gives StreakRowViewHolder for the history start, and 4
   * gives HistoryRowViewHolder for CalendarCell.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
    // Three holder types share the layout from ItemDao.inflate and differ only in how they are
    // bound.
    0 -> PauseRowViewHolder(ItemDao.inflate(LayoutInflater.from(context), parent as RecyclerView))
    1 -> EventItemViewHolder(EventItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_event_divider, parent, false)))
    2 -> DayRowViewHolder(ItemDao.inflate(LayoutInflater.from(context), parent as RecyclerView))
    3 -> StreakRowViewHolder(ItemDao.inflate(LayoutInflater.from(context), parent as RecyclerView))
    4 -> HistoryRowViewHolder(HistoryRowBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_item_header, parent, false)))
    else -> throw IllegalStateException()
  }

  /**
   * Dispatches on the holder's class, not on the row, so each cast relies on the pairing in
   * onCreateViewHolder. Branches set visibility and colors on every bind because holders are
   * reused for other rows of the same type.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val colors = palette
    when (holder) {
      is PauseRowViewHolder -> {
        val event = (rows[position] as EventRowModel)
        val eventDate = Date(event.event.date)
        val isToday = DateFormats.isToday(eventDate)
        // Builds the date line from an HTML string resource, using the today variant when the date
        // falls today, and bolds it for a successful day.
        Html.fromHtml(
          if (isToday)
            context.getString(R.string.event_date_full_today, DateFormats.formatDate(eventDate), DateFormats.weekdayFormat.format(eventDate))
          else context.getString(R.string.event_date_full, DateFormats.formatDate(eventDate), DateFormats.weekdayFormat.format(eventDate)),
          Html.FROM_HTML_MODE_LEGACY
        ).toSpannable()
          .also { result ->
            // state 2 is a success, state 1 a failure
            if (event.event.state == 2) result.makeBold()
          }
          .apply {
            holder.binding.textEventDate.text = this
          }.apply {
            // Success wins, then failure, then today's accent, then the light color, so a failed
            // today still shows as failed.
            val color = when {
              event.event.state == 2 -> context.getColor(R.color.daySuccess)
              event.event.state == 1 -> context.getColor(R.color.dayFail)
              isToday -> ViewUtils.accentColor(context)
              else -> context.getColor(R.color.lightText)
            }
            holder.binding.textEventDate.setTextColor(color)
          }

        // Here `position` is the row's streak position and hides the adapter position parameter.
        // The palette index wraps: with 5 colors, position 7 uses colors[2].
        event.streakPosition.let { position ->
          var color = colors[position % colors.size]
          holder.binding.viewStreakIndicator.setBackgroundColor(color)
          holder.binding.viewStreakStartIndicator.setBackgroundColor(color)
          holder.binding.viewStreakEndIndicator.setBackgroundColor(color)

          val textStreakPosition = holder.binding.textStreakPosition
          // Position 0 means no success run on this row. Today's row, if not failed, shows "?" in
          // the accent color; any other zero shows "x" in the fail color; a positive position
          // shows its number in bold. The changed color tints only this text, because the three
          // bars above already took the palette color.
          when {
            position == 0 && isToday && event.event.state != 1 -> {
              textStreakPosition.visibility = View.VISIBLE
              color = ViewUtils.accentColor(context)
              SpannableString("?")
            }
            position == 0 -> {
              textStreakPosition.visibility = View.VISIBLE
              color = context.getColor(R.color.dayFail)
              SpannableString("x")
            }
            else -> {
              textStreakPosition.visibility = View.VISIBLE
              SpannableString(context.getString(R.string.streak_position, position)).apply {
                makeBold()
              }
            }
          }.apply { inlineSetSpanColor(color) }.also { textStreakPosition.text = it }
        }

        // The bar shows only on successful days. The end marker shows on rows the builder marked
        // streakEnd where a streak ended.
        holder.binding.viewStreakStartIndicator.setVisibleIf(event.streakStart)
        // INVISIBLE keeps the bar's space in the layout, so rows stay aligned whether or not the
        // bar shows.
        holder.binding.viewStreakIndicator.visibility = if (event.event.state == 2) {
          View.VISIBLE
        } else View.INVISIBLE

        holder.binding.viewStreakEndIndicator.setVisibleIf(event.streakEnd)
      }

      is EventItemViewHolder -> {
        val divider = rows[position] as DividerRowModel

        // count is the run length the builder recorded for that day, so the divider takes the same
        // palette color as the row at that streak position.
        holder.binding.viewStreakIndicator.setBackgroundColor(colors[divider.count % colors.size])
        holder.binding.viewStreakIndicator.visibility = if (divider.visible) {
          View.VISIBLE
        } else View.INVISIBLE

        holder.binding.textWeekNumber.text = context.getString(R.string.week_number, divider.weekNumber)
      }

      is DayRowViewHolder -> {
        val pause = rows[position] as PauseRowModel
        // A pause row shows its event date in either the paused or the resumed wording, depending
        // on which edge of the pause it marks.
        DateFormats.formatDate(Date(pause.event.date)).also { date ->
          holder.binding.textEventDate.text = if (pause.paused) {
            context.getString(R.string.event_date_paused, date)
          } else context.getString(R.string.event_date_resumed, date)
        }
      }

      is StreakRowViewHolder -> {
        val item = rows[position] as HistoryStartRowModel

        // The history start reuses the event layout, with "~" in place of a streak number and the
        // light color on both texts.
        holder.binding.textStreakPosition.text = "~"
        holder.binding.textStreakPosition.visibility = View.VISIBLE
        holder.binding.textStreakPosition.setTextColor(context.getColor(R.color.lightText))

        // The description is a random entry from a string array, so it can change each time the
        // row is rebound.
        context.getString(
          R.string.history_start,
          DateFormats.formatDate(item.date),
          ViewUtils.randomString(context, R.array.history_start_desc)
        ).also {
          holder.binding.textEventDate.text = it
        }
        holder.binding.textEventDate.setTextColor(context.getColor(R.color.lightText))
      }

      is HistoryRowViewHolder -> {
        val item = rows[position] as CalendarCell
        val current = item.item
        // When isLatestEventActive returns true, the header uses the paused description and hides
        // the schedule and current streak sections. The longest streak stays shown either way.
        val isPaused = current.isLatestEventActive()

        holder.binding.textItemDescription.text = if (isPaused) {
          context.getString(R.string.item_description_paused, current.item.name)
        } else context.getString(R.string.item_description, current.item.name)

        holder.binding.textWhenTitle.setVisibleIf(!isPaused)
        holder.binding.textWhenDescription.setVisibleIf(!isPaused)
        holder.binding.textWhenDescription.text = WeekHelper.buildWeekSummary(context, current, null, true, 4)

        holder.binding.textStreakTitle.setVisibleIf(!isPaused)
        holder.binding.textStreakDescription.setVisibleIf(!isPaused)
        holder.binding.textStreakDescription.text = streakDescription(item.currentStreak)

        holder.binding.textLongestStreakDescription.text = streakDescription(item.longestStreak)

        // With no latest event, the line gives only the creation date in the running wording.
        // Otherwise it gives the creation date and the latest event's date in the paused wording.
        current.latestEvent.also { event ->
          holder.binding.textRunning.text = if (event == null) {
            context.getString(R.string.event_running, DateFormats.formatDate(current.item.createdAt))
          } else context.getString(R.string.event_paused, DateFormats.formatDate(current.item.createdAt), DateFormats.formatDate(event.createdAt))
        }
      }

      else -> throw IllegalStateException()
    }
  }

  /**
   * Zero picks a random phrase from a string array. Any other count goes through plurals: 3
   * selects the quantity form for 3 and fills in 3.
   */
  fun streakDescription(streak: Int): String {
    return if (streak == 0) ViewUtils.randomString(context, R.array.streak_amount_zero)
    else context.resources.getQuantityString(R.plurals.streak_length_description, streak, streak)
  }
}
