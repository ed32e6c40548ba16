package colors;

import androidx.core.graphics.ColorUtils;

public final class ColorMath {
    private ColorMath() { }

    /** foreground drawn over background, alpha included. */
    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
