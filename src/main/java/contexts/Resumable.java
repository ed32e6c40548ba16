package contexts;

import kotlin.coroutines.Continuation;

/** A suspended call's continuation. */
public interface Resumable<T> extends Continuation<T> {
}
