/*
 * Holds only the root RelativeLayout of R.layout.view_all_empty; no child is looked up. inflate
 * builds the layout and passes its root to bind. bind only casts that root and throws
 * ClassCastException for any other type.
 */
package com.zenvevo.todont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvevo.todont.R;

/** View binding of R.layout.view_all_empty, written by hand (no view binding generator in this build). */
public final class ViewAllEmptyBinding {
    public final RelativeLayout root;

    public ViewAllEmptyBinding(RelativeLayout root) {
        this.root = root;
    }

    public static ViewAllEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.view_all_empty, parent, attachToParent));
    }

    public static ViewAllEmptyBinding bind(View rootView) {
        return new ViewAllEmptyBinding((RelativeLayout) rootView);
    }
}
