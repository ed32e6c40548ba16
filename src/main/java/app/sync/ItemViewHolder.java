package app.sync;

import y0.f1_2;

public final class ItemViewHolder extends f1_2 {
    public final u1.i_2 binding;

    /**
     * o() supplies the view passed up; the binding stays reachable from the holder.
     */
    public ItemViewHolder(u1.i_2 binding) {
        super(binding.o());
        this.binding = binding;
    }
}
