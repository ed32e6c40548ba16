package collection;

import sparse.LongKeyMap;

/** sparse.LongKeyMap under the name ItemQueryCallable builds it by. */
public final class LongMap extends LongKeyMap {
}
