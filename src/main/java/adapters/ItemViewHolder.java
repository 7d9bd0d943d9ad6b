package adapters;

import recycler.RecyclerHolder;

import android.view.View;
import android.widget.TextView;

import sudan.streambox.R;

/**
 * Stream row of recycler.SharedAdapter kind 8. ActionClickListener action 8 casts its data to this type.
 */
public final class ItemViewHolder extends RecyclerHolder {
    public final TextView titleView;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.text_stream_title);
    }
}
