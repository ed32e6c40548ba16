package app.event.stats;

import core.EventItemBinding;
import recycler.BaseViewHolder;

public final class EventItemViewHolder extends BaseViewHolder {
    public final EventItemBinding binding;

    /**
     * Uses the binding's root as the holder's view and keeps the binding.
     */
    public EventItemViewHolder(EventItemBinding eventItemBinding) {
        super(eventItemBinding.getRoot());
        binding = eventItemBinding;
    }
}
