package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** One step of a suspend function's state machine, resumed by invokeSuspend. */
public abstract class ContinuationStep extends ContinuationImpl {
    protected ContinuationStep(Continuation completion) {
        super(completion);
    }
}
