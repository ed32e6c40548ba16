package app.sync;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevo.todont.databinding.ViewHeaderBinding;

public final class HeaderHolder extends RecyclerView.ViewHolder {
    public final ViewHeaderBinding binding;

    /**
     * binding.root supplies the view passed up; the binding stays reachable from the holder.
     */
    public HeaderHolder(ViewHeaderBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
