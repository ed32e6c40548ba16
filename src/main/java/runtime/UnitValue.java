package runtime;

import support.NoValue;

/** support.NoValue under the name the event writes return. */
public final class UnitValue extends NoValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() { }
}
