package logging;

/** Log levels kept as 1-based ints: 1 debug, 2 error, 3 info. */
public final class LogLevels {
    private LogLevels() { }

    /** 0 debug, 1 error, 2 info. */
    public static int ordinal(int level) {
        return level - 1;
    }
}
