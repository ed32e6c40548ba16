package app.sync;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.MainBinding;

import com.zenvevo.todont.home.MainActivity;

import y0.y_2;

/**
 * Callback taking a row index from FindPositionTask, where -1 means no matching header.
 */
public final class ScrollOnChange extends s3.e_2 implements r3.l_2 {

    public final boolean animate;

    public final MainActivity activity;

    public ScrollOnChange(boolean animate, MainActivity mainActivity) {
        super(1);
        this.animate = animate;
        this.activity = mainActivity;
    }

    @Override // r3.l_2
    public final Object e(Object obj) {
        int intValue = ((Number) obj).intValue();
        // Only an animated request with a found index uses the layout manager; everything else
        // calls the recycler view with 0.
        if (this.animate && intValue != -1) {
            LinearLayoutManager linearLayoutManager = this.activity.layoutManager;
            if (linearLayoutManager == null) {
                // A null field means the activity is not set up; v0 gets the field name and
                // nothing below runs.
                i3.a_2.v0("layoutManager");
                throw null;
            }
            linearLayoutManager.x = intValue;
            linearLayoutManager.y = 0;
            y_2 pendingState = linearLayoutManager.z;
            if (pendingState != null) {
                pendingState.b = -1;
            }
            linearLayoutManager.i0();
        } else {
            MainBinding mainBinding = this.activity.binding;
            if (mainBinding == null) {
                i3.a_2.v0("binding");
                throw null;
            }
            mainBinding.recyclerView.Z(0);
        }
        return i3.g_2.a;
    }
}
