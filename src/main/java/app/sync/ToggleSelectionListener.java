/*
 * Reacts when a yes or no answer is checked on an item row. It sets the row's toggle state to 0,
 * locks the answer group so one button stays selected, and marks a streak event with the answer.
 * It then saves that event on a background coroutine in the lifecycle scope of the adapter's
 * context.
 */
package app.sync;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zenvevo.todont.R;

import app.event.stats.StreakEvent;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleSelectionListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final ItemRowState current;

    public final RecyclerView.ViewHolder holder;

    /**
     * Event to update, may be null; when it is, a new one is built from the row's weekday, item id
     * and date.
     */
    public final StreakEvent draft;

    public final MainAdapter adapter;

    public ToggleSelectionListener(ItemRowState itemRowState, RecyclerView.ViewHolder viewHolder, StreakEvent streakEvent, MainAdapter mainAdapter) {
        this.current = itemRowState;
        this.holder = viewHolder;
        this.draft = streakEvent;
        this.adapter = mainAdapter;
    }

    @Override // MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        ItemRowState current = this.current;
        Intrinsics.checkNotNullParameter(current, "$current");
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        MainAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Unchecks are ignored, so only the newly checked button leads to a save.
        if (isChecked) {
            current.toggleState = 0;
            // The holder must be an ItemViewHolder or this cast fails.
            MaterialButtonToggleGroup toggleGroup = ((ItemViewHolder) holder).binding.groupAnswers;
            int status = 1;
            // With selection required the group will not uncheck its last checked button, so after
            // the first answer one of them stays on.
            toggleGroup.setSelectionRequired(true);
            StreakEvent event = this.draft;
            if (event == null) {
                event = new StreakEvent(current.weekday, current.itemWithEvents.item.id, current.date, 0, 56);
            }
            // Yes marks the event with status 1, no with status 2.
            if (checkedId != R.id.button_no) {
                // Any other checked id leaves the event's state as it was, yet the event is still
                // saved below.
                if (checkedId == R.id.button_yes) {
                    event.state = status;
                }
            } else {
                status = 2;
                event.state = status;
            }
            StreakEvent saved = event;
            // getLifecycleScope takes adapter.context, so that context must be a lifecycle owner;
            // the save runs on the IO dispatcher and stops if that scope is cancelled.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(adapter.context), Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new SaveEventTask(adapter, saved).invoke(c));
        }
    }
}
