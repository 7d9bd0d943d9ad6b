package adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Entry row (ResultAdapter kind 13). ActionClickListener action 13 casts its data to this type.
 */
public final class EntryViewHolder extends RecyclerView.ViewHolder {

    public EntryViewHolder(View itemView) {
        super(itemView);
    }
}
