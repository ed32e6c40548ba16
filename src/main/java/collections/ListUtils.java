package collections;

import kotlin.collections.CollectionsKt;

import java.util.List;

/** List helpers of Kotlin's standard library. lists.ListHelpers is this helper too. */
public class ListUtils {
    protected ListUtils() { }

    public static Object last(List list) {
        return CollectionsKt.last(list);
    }

    public static Object lastOrNull(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    /** Appends the elements to buffer, separator between them. */
    public static void joinTo(Iterable elements, Appendable buffer, CharSequence separator) {
        CollectionsKt.joinTo(elements, buffer, separator, "", "", -1, "...", null);
    }
}
