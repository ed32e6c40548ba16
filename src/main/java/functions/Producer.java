package functions;

import kotlin.jvm.functions.Function0;

/** A function object without arguments. */
public interface Producer extends Function0 {
}
