package app.item.dao;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.event.stats.StreakEvent;

import com.zenvevo.todont.item.ViewItemActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ItemDialogListener implements DialogInterface.OnClickListener {
    public final ViewItemActivity activity;
    public final int mode;

    public ItemDialogListener(ViewItemActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        ViewItemActivity activity = this.activity;

        // Mode 0 launches the delete coroutine for the current item, handing it a flow that finishes
        // the activity. Any other mode records a new event.
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ItemViewModel viewModel = activity.itemViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemViewModel");
                    throw null;
                }
                ItemWithEvents itemWithEvents = activity.itemWithEvents;
                if (itemWithEvents == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemWithEvents");
                    throw null;
                }
                ItemsFlowFunction flow = new ItemsFlowFunction(1, activity);
                Item item = itemWithEvents.item;
                Intrinsics.checkNotNullParameter(item, "item");
                // Reuse the view model's coroutine scope, creating it on first use
                // Created only when no scope is stored yet. A supervising job keeps one failed
                // child from cancelling the others, and work starts on the handler
                // dispatcher's immediate variant.
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new RunAfterSaveCoroutine(flow, viewModel, item).invoke(c));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ItemWithEvents itemWithEvents = activity.itemWithEvents;
                if (itemWithEvents == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemWithEvents");
                    throw null;
                }
                // Read before createEvent so the previous itemWithEvents event is captured. It is null when
                // there are no events.
                StreakEvent lastEvent = (StreakEvent) CollectionsKt.lastOrNull(itemWithEvents.events);

                StreakEvent current = activity.createEvent(true);

                // Runs on the IO dispatcher within the activity's lifecycle scope.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new ItemEventSync(lastEvent, current, activity).invoke(c));
                return;
            }
        }
    }
}
