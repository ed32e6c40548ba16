/*
 * Groups the four corner sizes of a shape, with a shared zero-size absolute corner.
 */
package ui.button;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class ShapeCorners {
    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;
    public static final AbsoluteCornerSize ZERO_CORNER = new AbsoluteCornerSize(0.0f);
    public final CornerSize topLeft;
    public final CornerSize topRight;

    /**
     * Parameters run topLeft, bottomRight, topRight, bottomLeft, unlike the fields, so swapped
     * arguments silently assign the wrong corners.
     */
    public ShapeCorners(CornerSize topLeft, CornerSize bottomRight, CornerSize topRight, CornerSize bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
