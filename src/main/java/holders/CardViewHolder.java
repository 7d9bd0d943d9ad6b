package holders;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * A stream row that no screen builds; ActionClickListener action 14 casts its data to this type.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
