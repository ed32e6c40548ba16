package app.sync;

import app.databinding.RowBinding;

import y0.f1_2;

public final class ToggleRowHolder extends f1_2 {
    public final RowBinding binding;

    /**
     * The binding stays public because ToggleSelectionListener reaches toggleGroup through it.
     */
    public ToggleRowHolder(RowBinding rowBinding) {
        super(rowBinding.root);
        this.binding = rowBinding;
    }

}
