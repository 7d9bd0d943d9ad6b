package app.ui.adapters;

import recycler.RecyclerHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * These views are assigned by GridAdapter.onCreateViewHolder after construction, so they are null
 * until then.
 */
public final class GridItemViewHolder extends RecyclerHolder {
    public ImageView imageView;
    public RelativeLayout rootLayout;
    public TextView titleView;

    public GridItemViewHolder(View itemView) {
        super(itemView);
    }
}
