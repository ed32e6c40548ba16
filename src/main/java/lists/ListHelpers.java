package lists;

import collections.ListUtils;

/** collections.ListUtils under the name the item classes call it by. */
public final class ListHelpers extends ListUtils {
    private ListHelpers() { }
}
