package app.sync;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevo.todont.databinding.ViewItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ViewItemBinding binding;

    /**
     * binding.root supplies the view passed up; the binding stays reachable from the holder.
     */
    public ItemViewHolder(ViewItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
