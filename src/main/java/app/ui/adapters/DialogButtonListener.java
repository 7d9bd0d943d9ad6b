package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

/**
 * Notification row of MultiTypeAdapter kind 1 (layout type_dialog_btn), despite its name a view
 * holder. MultiTypeAdapter looks the views up and assigns them after construction.
 */
public final class DialogButtonListener extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView descriptionView;
    public View container;

    public DialogButtonListener(View itemView) {
        super(itemView);
    }
}
