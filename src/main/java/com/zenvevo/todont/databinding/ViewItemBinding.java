/*
 * Holds the views of an item row, R.layout.view_item: top and bottom dividers, the description, a
 * streak text, a toggle group with yes and no buttons, and an extra space. inflate builds the
 * layout and hands its root to bind. bind casts that root to LinearLayout, looks each child up by
 * id and passes them on in constructor order.
 */
package com.zenvevo.todont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zenvevo.todont.R;

import support.ViewLookup;

/** View binding of R.layout.view_item, written by hand (no view binding generator in this build). */
public final class ViewItemBinding {
    public final LinearLayout root;
    public final View dividerTop;
    public final TextView description;
    public final TextView textStreak;
    public final MaterialButtonToggleGroup groupAnswers;
    public final MaterialButton buttonYes;
    public final MaterialButton buttonNo;
    /**
     * A Space draws nothing and only takes up room in the layout.
     */
    public final Space spaceExtra;
    public final View dividerBottom;

    public ViewItemBinding(LinearLayout root, View dividerTop, TextView description, TextView textStreak, MaterialButtonToggleGroup groupAnswers, MaterialButton buttonYes, MaterialButton buttonNo, Space spaceExtra, View dividerBottom) {
        this.root = root;
        this.dividerTop = dividerTop;
        this.description = description;
        this.textStreak = textStreak;
        this.groupAnswers = groupAnswers;
        this.buttonYes = buttonYes;
        this.buttonNo = buttonNo;
        this.spaceExtra = spaceExtra;
        this.dividerBottom = dividerBottom;
    }

    public static ViewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.view_item, parent, attachToParent));
    }

    public static ViewItemBinding bind(View rootView) {
        // A wrong root type throws ClassCastException. Several fields share a type (two Views, two
        // TextViews, two MaterialButtons), so the types alone would not catch a swapped pair of
        // ids here.
        return new ViewItemBinding((LinearLayout) rootView,
                ViewLookup.requireChildView(rootView, R.id.divider_top),
                ViewLookup.requireChildView(rootView, R.id.description),
                ViewLookup.requireChildView(rootView, R.id.text_streak),
                ViewLookup.requireChildView(rootView, R.id.group_answers),
                ViewLookup.requireChildView(rootView, R.id.button_yes),
                ViewLookup.requireChildView(rootView, R.id.button_no),
                ViewLookup.requireChildView(rootView, R.id.space_extra),
                ViewLookup.requireChildView(rootView, R.id.divider_bottom));
    }
}
