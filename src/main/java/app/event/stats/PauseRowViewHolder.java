/*
 * Keeps an ItemDao binding and hands its database field, cast to RelativeLayout, to ViewHolder as
 * the row view.
 */
package app.event.stats;

import android.widget.RelativeLayout;

import app.item.dao.ItemDao;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PauseRowViewHolder extends ViewHolder {
    public final ItemDao binding;

    public PauseRowViewHolder(ItemDao itemDao) {
        super((RelativeLayout) itemDao.database);
        binding = itemDao;
    }
}
