package runtime;

import support.CommonUtils;

/** The shared helper (support.CommonUtils) under the name the event classes call it by. */
public final class LangUtils extends CommonUtils {
    private LangUtils() { }
}
