/*
 * Holds the views of a R.layout.view_future_event row: its text, a divider and an extra space.
 * inflate builds the layout and hands its root to bind, which casts it to LinearLayout and looks
 * each child up by id in constructor order. FutureEventViewHolder keeps one of these and gives
 * root to RecyclerView as its item view.
 */
package com.zenvevo.todont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.zenvevo.todont.R;

import support.ViewLookup;

/** View binding of R.layout.view_future_event, written by hand (no view binding generator in this build). */
public final class ViewFutureEventBinding {
    public final LinearLayout root;
    public final TextView textFutureEventDesc;
    /**
     * Typed as a plain View, so any view type can stand behind divider_one.
     */
    public final View dividerOne;
    public final Space spaceExtra;

    public ViewFutureEventBinding(LinearLayout root, TextView textFutureEventDesc, View dividerOne, Space spaceExtra) {
        this.root = root;
        this.textFutureEventDesc = textFutureEventDesc;
        this.dividerOne = dividerOne;
        this.spaceExtra = spaceExtra;
    }

    public static ViewFutureEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.view_future_event, parent, attachToParent));
    }

    public static ViewFutureEventBinding bind(View rootView) {
        return new ViewFutureEventBinding((LinearLayout) rootView,
                ViewLookup.requireChildView(rootView, R.id.text_future_event_desc),
                ViewLookup.requireChildView(rootView, R.id.divider_one),
                ViewLookup.requireChildView(rootView, R.id.space_extra));
    }
}
