/*
 * Lays a colour or a bold style over a whole Spannable, and reads the theme's primary text colour.
 */
package spans;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/** Styles laid over a whole span. */
public final class SpanStyles {
    private SpanStyles() { }

    public static void setForegroundColor(Spannable text, int color) {
        // The span covers 0 to the current length and is exclusive at both ends, so text added
        // later at either end is not coloured.
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void emphasize(Spannable text) {
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** The theme's primary text colour. */
    public static int defaultTextColor(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        try {
            // Opaque black is returned when the theme does not resolve the attribute.
            return attributes.getColor(0, 0xFF000000);
        } finally {
            // Recycling in finally releases the array even if reading the colour throws.
            attributes.recycle();
        }
    }
}
