/*
 * Caches a category title row's text view and container. MultiTypeAdapter attaches a separate
 * ClickHandler to each, and that handler reads this holder's adapter position on click.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sudan.streambox.R;

public final class SimpleTextViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final TextView titleView;

    public SimpleTextViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.text_item);
        this.container = itemView.findViewById(R.id.relativeText);
    }
}
