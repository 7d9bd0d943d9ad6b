/*
 * Caches the check icon, label and clickable container of one selector row. The views are looked
 * up once so SelectionAdapter can bind rows without repeated findViewById calls.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sudan.streambox.R;

public final class CheckableViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shown only on the row whose position equals SelectionAdapter.selectedIndex, and hidden on
     * all other rows.
     */
    public final ImageView checkIcon;
    public final LinearLayout container;
    public final TextView labelView;

    public CheckableViewHolder(View itemView) {
        super(itemView);
        this.checkIcon = itemView.findViewById(R.id.recorder_file_selector_aciicon);
        this.labelView = itemView.findViewById(R.id.recorder_file_selector_text);
        this.container = itemView.findViewById(R.id.recorder_file_selector_clicktext);
    }
}
