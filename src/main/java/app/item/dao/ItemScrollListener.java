/*
 * Shows the item's description as the action bar title once the list has scrolled past 110 pixels,
 * and clears the title on scrolling back. The listener keeps a running sum of vertical scroll
 * deltas and a flag, so the title changes only when the threshold is crossed.
 */
package app.item.dao;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

import com.zenvevo.todont.R;
import com.zenvevo.todont.item.ViewItemActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ItemScrollListener extends OnScrollListener {
    public final ViewItemActivity activity;
    /**
     * Sum of every dy seen; it matches the list's offset only if the listener received every
     * scroll.
     */
    public int scrollDistance;
    public boolean thresholdReached;

    public ItemScrollListener(ViewItemActivity viewItemActivity) {
        super();
        this.activity = viewItemActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Example: deltas of 60 and 60 give 120, which is above 110, so the title is set once. A
        // later -20 gives 100 and clears it. The flag stops repeated updates while the sum stays
        // on one side.
        int distance = this.scrollDistance + dy;
        this.scrollDistance = distance;
        ViewItemActivity activity = this.activity;
        if (distance > 110 && !this.thresholdReached) {
            this.thresholdReached = true;

            ActionBar titleBar = activity.getTitleBar();
            if (titleBar != null) {
                ItemWithEvents itemWithEvents = activity.itemWithEvents;
                if (itemWithEvents == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemWithEvents");
                    throw null;
                }
                titleBar.setTitle(activity.getString(R.string.item_description, new Object[]{itemWithEvents.item.description}));
            }
        } else if (distance <= 110 && this.thresholdReached) {
            this.thresholdReached = false;

            ActionBar titleBar = activity.getTitleBar();
            if (titleBar != null) {
                titleBar.setTitle("");
            }
        }
    }
}
