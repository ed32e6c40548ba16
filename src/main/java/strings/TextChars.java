package strings;

import kotlin.text.StringsKt;

public final class TextChars {
    private TextChars() { }

    /** The first character; an empty text throws NoSuchElementException. */
    public static char first(CharSequence text) {
        return StringsKt.first(text);
    }
}
