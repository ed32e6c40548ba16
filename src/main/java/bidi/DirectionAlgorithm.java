package bidi;

/** Decides the text direction of the first count characters: 0 right-to-left, 1 left-to-right, 2 not determined. */
public interface DirectionAlgorithm {
    int getTextDirection(CharSequence str, int count);
}
