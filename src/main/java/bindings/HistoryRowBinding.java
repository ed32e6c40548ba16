/*
 * Holds the header card's text views: the item's description, a "when" title and text, a streak
 * title and text, the longest streak and a running text. Only bind is offered, so the caller
 * inflates the layout itself and passes its root here. bind casts that root to RelativeLayout and
 * looks each text view up by id, in the constructor's parameter order.
 */
package bindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevo.todont.R;

import support.ViewLookup;

/** View binding of R.layout.view_item_header, the header card of an item's history. */
public final class HistoryRowBinding {
    public final RelativeLayout root;
    public final TextView textItemDescription;
    public final TextView textWhenTitle;
    public final TextView textWhenDescription;
    public final TextView textStreakTitle;
    public final TextView textStreakDescription;
    public final TextView textLongestStreakDescription;
    public final TextView textRunning;

    public HistoryRowBinding(RelativeLayout root, TextView textItemDescription, TextView textWhenTitle, TextView textWhenDescription, TextView textStreakTitle, TextView textStreakDescription, TextView textLongestStreakDescription, TextView textRunning) {
        this.root = root;
        this.textItemDescription = textItemDescription;
        this.textWhenTitle = textWhenTitle;
        this.textWhenDescription = textWhenDescription;
        this.textStreakTitle = textStreakTitle;
        this.textStreakDescription = textStreakDescription;
        this.textLongestStreakDescription = textLongestStreakDescription;
        this.textRunning = textRunning;
    }

    public static HistoryRowBinding bind(View rootView) {
        // The seven lookups must follow the constructor's parameter order. All seven fields are
        // TextViews, so the types alone would not catch a swapped pair of ids; the text would then
        // land in the wrong place.
        return new HistoryRowBinding((RelativeLayout) rootView,
                ViewLookup.requireChildView(rootView, R.id.text_item_description),
                ViewLookup.requireChildView(rootView, R.id.text_when_title),
                ViewLookup.requireChildView(rootView, R.id.text_when_description),
                ViewLookup.requireChildView(rootView, R.id.text_streak_title),
                ViewLookup.requireChildView(rootView, R.id.text_streak_description),
                ViewLookup.requireChildView(rootView, R.id.text_longest_streak_description),
                ViewLookup.requireChildView(rootView, R.id.text_running));
    }
}
