package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the item screen's row holders. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    protected BaseViewHolder(View itemView) {
        super(itemView);
    }
}
