/*
 * Keeps a row's ViewItemBinding with the holder after handing its root view to
 * RecyclerView.ViewHolder.
 */
package app.sync;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevo.todont.databinding.ViewItemBinding;

public final class ToggleRowHolder extends RecyclerView.ViewHolder {
    public final ViewItemBinding binding;

    public ToggleRowHolder(ViewItemBinding rowBinding) {
        super(rowBinding.root);
        this.binding = rowBinding;
    }

}
