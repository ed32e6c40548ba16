/*
 * Takes a row index and scrolls the main activity's list: to that row when animate is set and the
 * index is not -1, otherwise back to the top.
 */
package app.sync;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.MainBinding;

import com.zenvevo.todont.home.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScrollOnChange extends Lambda implements Function1 {

    public final boolean animate;

    public final MainActivity activity;

    public ScrollOnChange(boolean animate, MainActivity mainActivity) {
        super(1);
        this.animate = animate;
        this.activity = mainActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        // When animate is false the index is ignored, and -1, the not-found value from
        // FindPositionTask, also falls back to the top.
        if (this.animate && intValue != -1) {
            LinearLayoutManager linearLayoutManager = this.activity.layoutManager;
            if (linearLayoutManager == null) {
                // A null field means the activity is not set up; the exception names the field and
                // nothing below runs.
                Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                throw null;
            }
            // Offset 0 places the row's top edge at the list's top; index 5 puts row 5 first on
            // screen.
            linearLayoutManager.scrollToPositionWithOffset(intValue, 0);
        } else {
            MainBinding mainBinding = this.activity.binding;
            if (mainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mainBinding.recyclerView.scrollToPosition(0);
        }
        return Unit.INSTANCE;
    }
}
