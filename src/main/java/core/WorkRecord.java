/*
 * Mutable holder of one WorkSpec row's values, filled field by field before a write adapter binds
 * it.
 */
package core;

import androidx.work.Data;
import androidx.work.WorkInfo;

import workconfig.WorkConstraints;

/** A WorkSpec row as StreakWriteAdapter binds it; policies are 1-based ints, 0 = null. */
public final class WorkRecord {
    public String id;
    public WorkInfo.State state = WorkInfo.State.ENQUEUED;
    public String workerClassName;
    public String inputMergerClassName;
    public Data input = Data.EMPTY;
    public Data output = Data.EMPTY;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public int runAttemptCount;
    /**
     * Both policies default to 1 because 0 means null, and a backoffPolicy of 0 is rejected when
     * bound.
     */
    public int backoffPolicy = 1;
    public long backoffDelayDuration;
    public long lastEnqueueTime;
    public long minimumRetentionDuration;
    public long scheduleRequestedAt;
    public boolean runInForeground;
    public int outOfQuotaPolicy = 1;
    public int periodCount;
    public int generation;
    /**
     * This is null by default, and a record without constraints writes NULL to every constraint
     * column.
     */
    public WorkConstraints constraints;
}
