/*
 * Holds only the root RelativeLayout of R.layout.view_section_header and looks up no children.
 * inflate builds the layout and passes its root to bind. bind just casts that root, throwing
 * ClassCastException if it is another type.
 */
package com.zenvevo.todont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvevo.todont.R;

/** View binding of R.layout.view_section_header, written by hand (no view binding generator in this build). */
public final class ViewSectionHeaderBinding {
    public final RelativeLayout root;

    public ViewSectionHeaderBinding(RelativeLayout root) {
        this.root = root;
    }

    public static ViewSectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.view_section_header, parent, attachToParent));
    }

    public static ViewSectionHeaderBinding bind(View rootView) {
        return new ViewSectionHeaderBinding((RelativeLayout) rootView);
    }
}
