/*
 * Mutable holder of a work record's constraint values, starting from WorkManager's neutral
 * defaults.
 */
package workconfig;

import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;

/** The constraint columns of a WorkSpec row. */
public final class WorkConstraints {
    public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    public long triggerContentUpdateDelay;
    public long triggerMaxContentDelay;
    /**
     * This starts as an empty set of triggers, not null.
     */
    public ContentUriTriggers contentUriTriggers = new ContentUriTriggers();
}
