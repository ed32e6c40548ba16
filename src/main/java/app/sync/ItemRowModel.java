package app.sync;

import java.util.Date;

import app.item.dao.Item;
import kotlin.jvm.internal.Intrinsics;

public final class ItemRowModel {
    public final boolean paused;

    public final Item item;

    public final Date date;

    public final int position;

    public boolean last;

    /**
     * item is checked for null; date may be null. last starts false and is the only mutable
     * field.
     */
    public ItemRowModel(Item item, Date date, int position, boolean paused) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        this.date = date;
        this.position = position;
        this.paused = paused;
    }
}
