/*
 * Holds the views of one week divider row, looked up once when a row view is bound.
 */
package core;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevo.todont.R;

import support.ViewLookup;

/** View binding of R.layout.view_event_divider, the week divider of an item's history. */
public final class EventItemBinding {
    public final RelativeLayout root;
    public final View viewStreakIndicator;
    public final TextView textWeekNumber;

    public EventItemBinding(RelativeLayout root, View viewStreakIndicator, TextView textWeekNumber) {
        this.root = root;
        this.viewStreakIndicator = viewStreakIndicator;
        this.textWeekNumber = textWeekNumber;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The root must be a RelativeLayout or the cast throws. Each child is searched in the subtrees
     * of the root's direct children, and a missing one throws a NullPointerException that names
     * its resource id.
     */
    public static EventItemBinding bind(View rootView) {
        return new EventItemBinding((RelativeLayout) rootView,
                ViewLookup.requireChildView(rootView, R.id.view_streak_indicator),
                ViewLookup.requireChildView(rootView, R.id.text_week_number));
    }
}
