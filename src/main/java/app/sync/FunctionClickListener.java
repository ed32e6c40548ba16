package app.sync;

import android.view.View;

/**
 * Every id runs the same action with the clicked view; the switch branches are identical.
 */
public final class FunctionClickListener implements View.OnClickListener {

    public final int id;

    public final r3.l_2 less;

    public FunctionClickListener(int id, z0.a_2 action) {
        this.id = id;
        this.less = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.id;
        r3.l_2 action = this.less;
        switch (kind) {
            case 0:
                i3.a_2.r(action, "$tmp0");
                action.e(view);
                return;
            default:
                i3.a_2.r(action, "$tmp0");
                action.e(view);
                return;
        }
    }
}
