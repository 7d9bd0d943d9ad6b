package cards;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import sudan.streambox.R;

/**
 * Title row of lists.CardAdapter kind 6. ItemClickListener's default action casts its payload to
 * this type.
 */
public final class ChoiceViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final View container;

    public ChoiceViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.text_choice);
        this.container = itemView.findViewById(R.id.layout_choice);
    }
}
