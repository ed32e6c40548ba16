package scrolling;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the app's list scroll listeners. */
public abstract class ScrollListener extends RecyclerView.OnScrollListener {
}
