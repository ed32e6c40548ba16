/*
 * Looks up the list position of the header row whose offset equals targetOffset and passes it to
 * the callback, or -1 when no header matches. Positions count every entry in adapter.items,
 * headers and other rows alike, so the result indexes the adapter's list directly.
 */
package app.sync;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class FindPositionTask extends Lambda implements Function0 {

    public final Function1 callback;

    /**
     * Shared flag read when invoke runs, not at construction, so its holder can enable or cancel
     * the lookup after this task is built.
     */
    public final Ref.BooleanRef state;

    public final MainAdapter adapter;

    public final int targetOffset;

    public FindPositionTask(ScrollOnChange callback, Ref.BooleanRef state, MainAdapter mainAdapter, int targetOffset) {
        super(0);
        this.callback = callback;
        this.state = state;
        this.adapter = mainAdapter;
        this.targetOffset = targetOffset;
    }

    // Passes the index of the header row with the target offset, or -1 if there is none.
    @Override // Function0
    public final Object invoke() {
        Object next;
        Function1 callback = this.callback;
        // Nothing happens, not even a -1 callback, unless a callback exists and state is set.
        if (callback != null && this.state.element) {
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
                // Example: items [header 0, item, header 1] with targetOffset 1 yields 2; if
                // offsets repeat, the first match wins.
                if (isHeader && ((HeaderRowModel) next).offset == this.targetOffset) {
                    matches = true;
                }
                if (matches) {
                    break;
                }
                index++;
            }
            callback.invoke(index);
        }
        return Unit.INSTANCE;
    }
}
