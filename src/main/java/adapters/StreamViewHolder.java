package adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * A stream row that no screen builds; ActionClickListener action 10 casts its data to this type.
 */
public final class StreamViewHolder extends RecyclerView.ViewHolder {
    public StreamViewHolder(View itemView) {
        super(itemView);
    }
}
