package app.sync;

import y0.f1_2;

public final class HeaderHolder extends f1_2 {
    public final u1.n_2 binding;

    /**
     * d() supplies the view passed up; the binding stays reachable from the holder.
     */
    public HeaderHolder(u1.n_2 binding) {
        super(binding.d());
        this.binding = binding;
    }
}
