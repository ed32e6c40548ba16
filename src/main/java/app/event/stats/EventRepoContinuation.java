package app.event.stats;

import core.SuspendCalls;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventRepoContinuation extends ContinuationImpl {
    public StreakDatabase database;
    public StreakEvent event;
    public Object result;
    public int stateBits;

    // Stores the result, flags the call as resumed and re-enters the suspend function.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the resume; the lower bits keep the state of the suspended call.
        this.stateBits |= Integer.MIN_VALUE;
        return SuspendCalls.call(null, null, this);
    }

    protected EventRepoContinuation() {
        super(null);
    }
}
