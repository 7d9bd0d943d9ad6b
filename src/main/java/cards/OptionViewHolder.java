package cards;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;

import sudan.streambox.R;

/**
 * Picture row of lists.CardAdapter kind 5. ItemClickListener action 5 casts its payload to this
 * type.
 */
public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final View container;

    public OptionViewHolder(View itemView) {
        super(itemView);
        this.image = itemView.findViewById(R.id.image_option);
        this.container = itemView.findViewById(R.id.layout_option);
    }
}
