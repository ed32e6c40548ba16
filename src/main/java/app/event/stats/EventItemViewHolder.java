/*
 * Keeps an EventItemBinding and passes its getRoot() view to ViewHolder as the item view of one
 * row.
 */
package app.event.stats;

import core.EventItemBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class EventItemViewHolder extends ViewHolder {
    public final EventItemBinding binding;

    public EventItemViewHolder(EventItemBinding eventItemBinding) {
        super(eventItemBinding.getRoot());
        binding = eventItemBinding;
    }
}
