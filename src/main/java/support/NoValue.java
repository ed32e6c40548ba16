package support;

/** The result of a write or an action that returns nothing. */
public class NoValue {
    public static final NoValue INSTANCE = new NoValue();

    protected NoValue() { }

    @Override
    public String toString() {
        return "NoValue";
    }
}
