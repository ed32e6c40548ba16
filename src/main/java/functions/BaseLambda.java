package functions;

import kotlin.jvm.internal.Lambda;

/** Base of the app's function objects (Kotlin's Lambda with its arity). */
public abstract class BaseLambda extends Lambda {
    protected BaseLambda(int arity) {
        super(arity);
    }
}
