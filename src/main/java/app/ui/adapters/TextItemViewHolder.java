/*
 * Caches a row's title and separator view. SelectableTextAdapter shows the separator only on the
 * selected row and hides it on all others.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import sudan.streambox.R;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final View separatorView;

    public TextItemViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.text_item);
        this.separatorView = itemView.findViewById(R.id.view_item);
    }
}
