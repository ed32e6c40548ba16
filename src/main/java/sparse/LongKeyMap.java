package sparse;

import androidx.collection.LongSparseArray;

/** Values by long key (item ids), kept sorted by key. */
public class LongKeyMap extends LongSparseArray {
    public LongKeyMap() {
        super();
    }

    public LongKeyMap(int initialCapacity) {
        super(initialCapacity);
    }
}
