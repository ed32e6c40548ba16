package workconfig;

import androidx.work.Data;

/** Converts a WorkSpec's input or output data to the bytes stored in its column. */
public final class WorkData {
    private WorkData() { }

    public static byte[] toByteArray(Data data) {
        return Data.toByteArrayInternal(data);
    }
}
