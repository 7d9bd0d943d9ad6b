package adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Result row (ResultAdapter kind 9). ActionClickListener action 9 casts its data to this type.
 */
public final class ResultViewHolder extends RecyclerView.ViewHolder {

    public ResultViewHolder(View itemView) {
        super(itemView);
    }
}
