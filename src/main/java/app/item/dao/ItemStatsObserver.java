/*
 * Reacts to each new ItemWithEvents by storing it on the activity and restarting the refresh
 * coroutine. The ObjectRef is shared with whoever built the observer. The job stored there is the
 * latest one launched here, and one still active is cancelled before a new one starts. Null values
 * are ignored.
 */
package app.item.dao;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.zenvevo.todont.item.ViewItemActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ItemStatsObserver implements Observer {
    public final ViewItemActivity activity;
    public final ObjectRef statsJob;
    public final int mode;

    public ItemStatsObserver(ViewItemActivity viewItemActivity, ObjectRef statsJob, int mode) {
        this.activity = viewItemActivity;
        this.statsJob = statsJob;
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object obj) {
        ItemWithEvents itemWithEvents = (ItemWithEvents) obj;
        ViewItemActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ObjectRef statsJob = this.statsJob;
        Intrinsics.checkNotNullParameter(statsJob, "$statsJob");
        if (itemWithEvents != null) {
            activity.itemWithEvents = itemWithEvents;
            Job eventsJob = (Job) statsJob.element;
            if (eventsJob != null && eventsJob.isActive()) {
                Job job = (Job) statsJob.element;
                if (job != null) {
                    job.cancel(null);
                }
            }
            // mode is passed through to RefreshEventsCoroutine. The job runs in the activity's
            // lifecycle scope, so it is cancelled when the activity is destroyed.
            statsJob.element = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new RefreshEventsCoroutine(activity, this.mode).invoke(c));
        }
    }
}
