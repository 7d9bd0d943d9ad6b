/*
 * Caches a row's container and one text view. ItemClickListener case 0 casts its payload to this
 * holder when a saved device row is tapped.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sudan.streambox.R;

public final class RelativeItemViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final TextView titleView;

    public RelativeItemViewHolder(View itemView) {
        super(itemView);
        this.container = itemView.findViewById(R.id.row_layout);
        this.titleView = itemView.findViewById(R.id.text_expired_days);
    }
}
