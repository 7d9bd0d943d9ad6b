/*
 * Caches an account row's container and three text views, looked up once at construction.
 * ItemClickListener case 4 casts its payload to this holder to read the tapped row's adapter
 * position.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sudan.streambox.R;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView detailView;
    public final RelativeLayout container;
    public final TextView subtitleView;
    public final TextView titleView;

    public ListItemViewHolder(View itemView) {
        super(itemView);
        this.container = itemView.findViewById(R.id.row_layout);
        this.titleView = itemView.findViewById(R.id.text_expired);
        this.subtitleView = itemView.findViewById(R.id.text_url);
        this.detailView = itemView.findViewById(R.id.text_expired_days);
    }
}
