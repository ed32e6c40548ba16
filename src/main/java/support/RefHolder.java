package support;

/** Holds one value that a caller may replace. */
public class RefHolder {
    public Object value;
}
