package adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * A stream row that no screen builds; ActionClickListener action 8 casts its data to this type.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
