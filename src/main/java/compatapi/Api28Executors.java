package compatapi;

import android.content.Context;

import java.util.concurrent.Executor;

public final class Api28Executors {
    private Api28Executors() { }

    /** Runs on the context's main thread (API 28). */
    public static Executor mainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
