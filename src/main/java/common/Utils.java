package common;

import support.CommonUtils;

/** The shared helper (support.CommonUtils) under the name ItemQueryCallable calls it by. */
public final class Utils extends CommonUtils {
    private Utils() { }
}
