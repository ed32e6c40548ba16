package app.sync;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zenvevo.todont.R;

import app.event.stats.StreakEvent;

import y0.f1_2;

import z3.f0_2;
import z3.w_2;

/**
 * Reacts to a check change in one item row's toggle group and saves the chosen event.
 */
public final class ToggleSelectionListener implements e2.e_2 {

    public final ItemRowState current;

    public final f1_2 holder;

    public final StreakEvent draft;

    public final MainAdapter adapter;

    public ToggleSelectionListener(ItemRowState itemRowState, f1_2 viewHolder, StreakEvent streakEvent, MainAdapter mainAdapter) {
        this.current = itemRowState;
        this.holder = viewHolder;
        this.draft = streakEvent;
        this.adapter = mainAdapter;
    }

    @Override // e2.e_2
    public final void a(int checkedId, boolean isChecked) {
        ItemRowState current = this.current;
        i3.a_2.r(current, "$current");
        f1_2 holder = this.holder;
        i3.a_2.r(holder, "$holder");
        MainAdapter adapter = this.adapter;
        i3.a_2.r(adapter, "this$0");
        // Unchecks are ignored; only the newly checked button acts.
        if (isChecked) {
            current.toggleState = 0;
            // The holder must be a ToggleRowHolder or this cast fails.
            MaterialButtonToggleGroup toggleGroup = ((ToggleRowHolder) holder).binding.toggleGroup;
            int status = 1;
            // After a choice the group requires a selection, so it cannot return to none.
            toggleGroup.setSelectionRequired(true);
            StreakEvent event = this.draft;
            // Without a draft a new event is built from the row's event id, item id and date.
            if (event == null) {
                event = new StreakEvent(current.eventId, current.itemWithEvents.item.id, current.date, 0, 56);
            }
            // Yes marks the event with status 1, no with status 2.
            if (checkedId != R.id.button_no) {
                // Any other checked id leaves status as the event already had it.
                if (checkedId == R.id.button_yes) {
                    event.status = status;
                }
            } else {
                status = 2;
                event.status = status;
            }
            u1.f_2.E(w_2.t(adapter.context), f0_2.b, new SaveEventTask(adapter, event, null), 2);
        }
    }
}
