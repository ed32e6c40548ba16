/*
 * Holds the views of R.layout.view_header: a divider, the header text and an expand icon. inflate
 * builds the layout and hands its root to bind. bind casts that root to LinearLayout, looks up the
 * three children by id and passes them to the constructor in field order.
 */
package com.zenvevo.todont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvevo.todont.R;

import support.ViewLookup;

/** View binding of R.layout.view_header, written by hand (no view binding generator in this build). */
public final class ViewHeaderBinding {
    public final LinearLayout root;
    public final View divider;
    public final TextView header;
    public final ImageView iconExpand;

    public ViewHeaderBinding(LinearLayout root, View divider, TextView header, ImageView iconExpand) {
        this.root = root;
        this.divider = divider;
        this.header = header;
        this.iconExpand = iconExpand;
    }

    public static ViewHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.view_header, parent, attachToParent));
    }

    public static ViewHeaderBinding bind(View rootView) {
        // A root that is not a LinearLayout throws ClassCastException here.
        return new ViewHeaderBinding((LinearLayout) rootView,
                ViewLookup.requireChildView(rootView, R.id.divider),
                ViewLookup.requireChildView(rootView, R.id.header),
                ViewLookup.requireChildView(rootView, R.id.icon_expand));
    }
}
