package app.sync;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevo.todont.databinding.ViewAllEmptyBinding;

public final class RelativeLayoutHolder extends RecyclerView.ViewHolder {

    /**
     * The binding's root is cast, so it must be a RelativeLayout.
     */
    public RelativeLayoutHolder(ViewAllEmptyBinding binding) {
        super((RelativeLayout) binding.root);
    }
}
