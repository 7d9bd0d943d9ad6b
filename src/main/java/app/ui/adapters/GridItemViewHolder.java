/*
 * Holds a grid tile's layout, image and title. The fields are mutable and stay null until
 * GridAdapter.onCreateViewHolder assigns them after construction.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class GridItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public RelativeLayout rootLayout;
    public TextView titleView;

    public GridItemViewHolder(View itemView) {
        super(itemView);
    }
}
