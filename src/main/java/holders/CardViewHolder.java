package holders;

import recycler.RecyclerHolder;

import android.view.View;
import android.widget.TextView;

import sudan.streambox.R;

/**
 * Stream row of recycler.SharedAdapter kind 14. ActionClickListener action 14 casts its data to this type.
 */
public final class CardViewHolder extends RecyclerHolder {
    public final TextView titleView;

    public CardViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.text_stream_title);
    }
}
