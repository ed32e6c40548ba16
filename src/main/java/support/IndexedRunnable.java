package support;

import android.content.Context;

import androidx.work.WorkInfo;

import app.schedule.WeekHelper;

import java.util.concurrent.Future;

/**
 * Runs when the stored reminder's WorkInfo is known: queues a new reminder unless that one is still
 * pending (enqueued, blocked or running).
 */
public final class IndexedRunnable implements Runnable {
    public final Future<WorkInfo> future;
    public final int index;
    public final Context context;

    public IndexedRunnable(Future<WorkInfo> future, int index, Context context) {
        this.future = future;
        this.index = index;
        this.context = context;
    }

    @Override
    public void run() {
        WorkInfo info;
        try {
            info = future.get();
        } catch (Exception e) {
            info = null;
        }
        if (info == null || info.getState().isFinished()) {
            WeekHelper.scheduleYesterdayReminder(context);
        }
    }
}
