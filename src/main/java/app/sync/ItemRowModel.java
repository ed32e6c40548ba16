package app.sync;

import java.util.Date;

import app.item.dao.Item;
import kotlin.jvm.internal.Intrinsics;

public final class ItemRowModel {
    public final boolean expanded;

    public final Item item;

    public final Date date;

    public final int position;

    public boolean selected;

    /**
     * item is checked for null; date may be null. selected starts false and is the only mutable
     * field.
     */
    public ItemRowModel(Item item, Date date, int position, boolean expanded) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        this.date = date;
        this.position = position;
        this.expanded = expanded;
    }
}
