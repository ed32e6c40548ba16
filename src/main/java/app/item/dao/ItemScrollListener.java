package app.item.dao;

import androidx.recyclerview.widget.RecyclerView;

import bars.TitleBar;

import com.zenvevo.todont.R;
import com.zenvevo.todont.item.ViewItemActivity;

import scrolling.ScrollListener;
import support.CommonUtils;

public final class ItemScrollListener extends ScrollListener {
    public final ViewItemActivity activity;
    public int scrollDistance;
    public boolean thresholdReached;

    public ItemScrollListener(ViewItemActivity viewItemActivity) {
        super();
        this.activity = viewItemActivity;
    }

    /**
     * dy is summed into a running offset, and the flag makes the title change only when 110 is
     * crossed. For example, scrolls of 60 and 60 reach 120 and show the description. A later -20
     * gives 100 and clears it.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        CommonUtils.checkParameterNotNull(recyclerView, "recyclerView");
        int i = this.scrollDistance + dy;
        this.scrollDistance = i;
        ViewItemActivity activity = this.activity;
        if (i > 110 && !this.thresholdReached) {
            this.thresholdReached = true;

            TitleBar titleBar = activity.getTitleBar();
            if (titleBar != null) {
                ItemWithEvents last1 = activity.itemWithEvents;
                if (last1 == null) {
                    CommonUtils.throwUninitialized("itemWithEvents");
                    throw null;
                }
                titleBar.setTitle(activity.getString(R.string.item_description, new Object[]{last1.item.description}));
            }
        } else if (i <= 110 && this.thresholdReached) {
            this.thresholdReached = false;

            TitleBar titleBar2 = activity.getTitleBar();
            if (titleBar2 != null) {
                titleBar2.setTitle("");
            }
        }
    }
}
