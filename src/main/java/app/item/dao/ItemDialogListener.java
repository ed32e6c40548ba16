package app.item.dao;

import android.content.DialogInterface;

import app.event.stats.StreakEvent;

import com.zenvevo.todont.item.ViewItemActivity;

import contexts.RunContext;
import coroutines.DispatcherPool;
import coroutines.JobBase;
import coroutines.LifecycleScopes;
import coroutines.Scope;
import coroutines.SupervisingJob;
import handlers.HandlerDispatcher;

import java.util.HashMap;

import lists.ListHelpers;
import support.CommonUtils;
import tasks.Coroutines;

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

        // Mode 0 launches the save coroutine for the current item, handing it a flow that finishes
        // the activity. Any other mode records a new event.
        switch (mode) {
            case 0: {
                int token = ViewItemActivity.CLASS_TOKEN;
                CommonUtils.checkParameterNotNull(activity, "this$0");
                ItemViewModel viewModel = activity.itemViewModel;
                if (viewModel == null) {
                    CommonUtils.throwUninitialized("itemViewModel");
                    throw null;
                }
                ItemWithEvents last = activity.itemWithEvents;
                if (last == null) {
                    CommonUtils.throwUninitialized("itemWithEvents");
                    throw null;
                }
                ItemsFlowFunction flow = new ItemsFlowFunction(1, activity);
                Item item = last.item;
                CommonUtils.checkParameterNotNull(item, "item");
                // Reuse the view model's coroutine scope, creating it on first use
                HashMap tags = viewModel.a;
                Object cached;
                if (tags == null) {
                    cached = null;
                } else {
                    // The tag map is shared, so it is read under its own lock.
                    synchronized (tags) {
                        cached = viewModel.a.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
                    }
                }
                Scope scope = (Scope) cached;
                if (scope == null) {
                    // Created only when no scope is stored yet. A supervising job keeps one failed
                    // child from cancelling the others, and work starts on the handler
                    // dispatcher's immediate variant.
                    JobBase job = new SupervisingJob(null);
                    kotlinx.coroutines.scheduling.d_2 defaultDispatcher = DispatcherPool.standard;
                    RunContext context = job.plus(((HandlerDispatcher) kotlinx.coroutines.internal.l_2.a).immediate);
                    scope = (Scope) viewModel.c(new androidx.lifecycle.e_2(context),
                            "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
                }
                Coroutines.launch(scope, null, new RunAfterSaveCoroutine(flow, viewModel, item, null), 3);
                return;
            }
            default: {
                int token = ViewItemActivity.CLASS_TOKEN;
                CommonUtils.checkParameterNotNull(activity, "this$0");
                ItemWithEvents itemWithEvents = activity.itemWithEvents;
                if (itemWithEvents == null) {
                    CommonUtils.throwUninitialized("itemWithEvents");
                    throw null;
                }
                // Read before createEvent so the previous last event is captured. It is null when
                // there are no events.
                StreakEvent last2 = (StreakEvent) ListHelpers.lastOrNull(itemWithEvents.events);

                StreakEvent current = activity.createEvent(true);

                // Runs on the IO dispatcher within the activity's lifecycle scope.
                Coroutines.launch(LifecycleScopes.of(activity), DispatcherPool.io, new ItemEventSync(last2, current, activity, null), 2);
                return;
            }
        }
    }
}
