package strings;

import kotlin.text.StringsKt;

public final class TextTrim {
    private TextTrim() { }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
