package enums;

/**
 * Enum values kept as ints, 1-based, 0 standing for null: an event's state and the work policies.
 * Maps an event state to the name stored in event_table.state and back.
 */
public final class EnumHash {
    // index = state - 1; state 3 has no name in this app
    private static final String[] STATE_NAMES = {"FAILED", "SUCCEEDED", null, "NOT_ANSWERED", "PAUSED", "RESUMED"};

    private EnumHash() { }

    /** The null check of a non-null enum parameter: 0 is null. */
    public static void checkNotZero(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static String name(int state) {
        String name = state >= 1 && state <= STATE_NAMES.length ? STATE_NAMES[state - 1] : null;
        if (name == null) {
            throw new IllegalArgumentException("No event state " + state);
        }
        return name;
    }

    public static int valueOf(String name) {
        for (int i = 0; i < STATE_NAMES.length; i++) {
            if (name.equals(STATE_NAMES[i])) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No event state " + name);
    }

    /** Hash of a state, stable across runs. */
    public static int of(int state) {
        return state == 0 ? 0 : name(state).hashCode();
    }
}
