/*
 * Keeps a HistoryRowBinding for a history row and hands its root field, cast to RelativeLayout, to
 * ViewHolder as the item view.
 */
package app.event.stats;

import android.widget.RelativeLayout;

import bindings.HistoryRowBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class HistoryRowViewHolder extends ViewHolder {
    public final HistoryRowBinding binding;

    public HistoryRowViewHolder(HistoryRowBinding historyRowBinding) {
        super((RelativeLayout) historyRowBinding.root);
        binding = historyRowBinding;
    }
}
