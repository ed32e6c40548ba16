/*
 * Forwards each click, with the clicked view, to the stored single-argument function; both switch
 * branches do the same, so id does not change the behaviour.
 */
package app.sync;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionClickListener implements View.OnClickListener {

    public final int id;

    public final Function1 action;

    public FunctionClickListener(int id, Function1 action) {
        this.id = id;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.id;
        Function1 action = this.action;
        switch (kind) {
            case 0:
                // A null action throws here, before the view is forwarded.
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(view);
                return;
        }
    }
}
