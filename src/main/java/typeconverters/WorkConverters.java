package typeconverters;

import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkTypeConverters;

/** The WorkSpec column values of a work record's enums and triggers (WorkManager's own converters). */
public final class WorkConverters {
    private WorkConverters() { }

    public static int stateToInt(WorkInfo.State state) {
        return WorkTypeConverters.stateToInt(state);
    }

    public static int networkTypeToInt(NetworkType networkType) {
        return WorkTypeConverters.networkTypeToInt(networkType);
    }

    /** No triggers give an empty array, as WorkManager 2.8's converter does (2.7's gives null). */
    public static byte[] triggersToBytes(ContentUriTriggers triggers) {
        byte[] bytes = WorkTypeConverters.contentUriTriggersToByteArray(triggers);
        return bytes != null ? bytes : new byte[0];
    }
}
