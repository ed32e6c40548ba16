package app.sync;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevo.todont.databinding.ViewSectionHeaderBinding;

public final class SpacerHolder extends RecyclerView.ViewHolder {

    /**
     * The binding's root is cast, so it must be a RelativeLayout.
     */
    public SpacerHolder(ViewSectionHeaderBinding binding) {
        super((RelativeLayout) binding.root);
    }
}
