package ui.button;

public final class ShapeCorners {
    public final t2.c_2 bottomLeft;
    public final t2.c_2 bottomRight;
    public static final t2.a_2 ZERO_CORNER = new t2.a_2(0.0f);
    public final t2.c_2 topLeft;
    public final t2.c_2 topRight;

    /**
     * Arguments run top-left, bottom-right, top-right, bottom-left, not clockwise; keep call sites
     * in this order.
     */
    public ShapeCorners(t2.c_2 topLeft, t2.c_2 bottomRight, t2.c_2 topRight, t2.c_2 bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
