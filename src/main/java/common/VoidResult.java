package common;

import support.NoValue;

/** support.NoValue under the name the item writes return. */
public final class VoidResult extends NoValue {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() { }
}
