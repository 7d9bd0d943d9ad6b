package adapters;

import recycler.RecyclerHolder;

import android.view.View;
import android.widget.TextView;

import sudan.streambox.R;

/**
 * Stream row of recycler.SharedAdapter kind 10. ActionClickListener action 10 casts its data to this type.
 */
public final class StreamViewHolder extends RecyclerHolder {
    public final TextView titleView;

    public StreamViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.text_stream_title);
    }
}
