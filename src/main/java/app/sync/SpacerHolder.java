package app.sync;

import android.widget.RelativeLayout;

import u1.w_2;

import y0.f1_2;

public final class SpacerHolder extends f1_2 {

    /**
     * The binding's b is cast, so it must be a RelativeLayout.
     */
    public SpacerHolder(w_2 binding) {
        super((RelativeLayout) binding.b);
    }
}
