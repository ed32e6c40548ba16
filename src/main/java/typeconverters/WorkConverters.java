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

    public static byte[] triggersToBytes(ContentUriTriggers triggers) {
        return WorkTypeConverters.contentUriTriggersToByteArray(triggers);
    }
}
