package app.sync;

import java.util.Iterator;

public final class FindPositionTask extends s3.e_2 implements r3.a_2 {

    public final r3.l_2 callback;

    public final s3.h_2 state;

    public final MainAdapter adapter;

    public final int targetOffset;

    public FindPositionTask(ScrollOnChange callback, s3.h_2 state, MainAdapter mainAdapter, int targetOffset) {
        super(0);
        this.callback = callback;
        this.state = state;
        this.adapter = mainAdapter;
        this.targetOffset = targetOffset;
    }

    // Passes the index of the header row with the target offset, or -1 if there is none.
    @Override // r3.a_2
    public final Object a() {
        Object next;
        r3.l_2 callback = this.callback;
        // Nothing happens, not even a -1 callback, unless a callback exists and b is set.
        if (callback != null && this.state.b) {
            Iterator it = this.adapter.items.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                }
                next = it.next();
                boolean isHeader = next instanceof HeaderRowModel;
                boolean matches = false;
                // Only headers can match, but every row advances the index, so it is the position
                // in adapter.items. Example: header 0, item, header 1 with targetOffset 1 gives 2.
                if (isHeader && ((HeaderRowModel) next).offset == this.targetOffset) {
                    matches = true;
                }
                if (matches) {
                    break;
                }
                index++;
            }
            callback.e(index);
        }
        return i3.g_2.a;
    }
}
