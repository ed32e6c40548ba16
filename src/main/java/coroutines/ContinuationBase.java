package coroutines;

import continuations.ContinuationStep;

/** continuations.ContinuationStep under the name EventRepoContinuation extends. */
public abstract class ContinuationBase extends ContinuationStep {
    protected ContinuationBase(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
