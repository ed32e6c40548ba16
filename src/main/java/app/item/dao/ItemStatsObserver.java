package app.item.dao;

import androidx.lifecycle.f0_2;

import com.zenvevo.todont.item.ViewItemActivity;

import coroutines.CancelledError;
import coroutines.JobBase;
import coroutines.LifecycleScopes;
import coroutines.Task;
import functions.Holder;
import support.CommonUtils;
import tasks.Coroutines;

public final class ItemStatsObserver implements f0_2 {
    public final ViewItemActivity activity;
    public final Holder statsJob;
    public final int mode;

    public ItemStatsObserver(ViewItemActivity viewItemActivity, Holder statsJob, int mode) {
        this.activity = viewItemActivity;
        this.statsJob = statsJob;
        this.mode = mode;
    }

    /**
     * Null updates are ignored, keeping the previous itemWithEvents. An active refresh is
     * cancelled before a new one starts, so at most one launched from here runs. The holder always
     * keeps the newest job.
     */
    @Override
    public final void b(Object obj) {
        ItemWithEvents last = (ItemWithEvents) obj;
        int token = ViewItemActivity.CLASS_TOKEN;
        ViewItemActivity activity = this.activity;
        CommonUtils.checkParameterNotNull(activity, "this$0");
        Holder statsJob = this.statsJob;
        CommonUtils.checkParameterNotNull(statsJob, "$statsJob");
        if (last != null) {
            activity.itemWithEvents = last;
            Task eventsJob = (Task) statsJob.value;
            if (eventsJob != null && eventsJob.isActive()) {
                Task job = (Task) statsJob.value;
                if (job != null) {
                    JobBase jobBase = (JobBase) job;
                    jobBase.cancelInternal(new CancelledError(jobBase.cancellationMessage(), null, jobBase));
                }
            }
            statsJob.value = Coroutines.launch(LifecycleScopes.of(activity), null, new RefreshEventsCoroutine(activity, this.mode, null), 3);
        }
    }
}
