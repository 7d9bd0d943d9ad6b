/*
 * Single-choice list of SelectorItem labels where only the row at selectedIndex shows the check
 * icon. Row taps go through ActionClickListener code 5 with the holder. The icon only changes when
 * rows rebind, and nothing in this class calls notify, so whoever changes selectedIndex must
 * refresh the list.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionClickListener;

import handlers.ActionHandler;

import models.SelectorItem;

import sudan.streambox.R;

import java.util.ArrayList;

public final class SelectionAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final ActionHandler listener;
    /**
     * Starts at 0, so the first row is checked until it is changed; -1 checks no row.
     */
    public int selectedIndex = 0;

    public SelectionAdapter(ArrayList items, ActionHandler listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // RecyclerView consults this only when stable ids are enabled. With it, an item's id
        // equals its current position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckableViewHolder checkableHolder = (CheckableViewHolder) holder;
        String label = ((SelectorItem) this.items.get(position)).label;
        checkableHolder.labelView.setText(label);

        if (this.selectedIndex > -1 && this.selectedIndex == position) {
            checkableHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkableHolder.checkIcon.setVisibility(View.GONE);
        }

        checkableHolder.container.setOnClickListener(
                new ActionClickListener(this, 5, checkableHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recorder_file_list_item, parent, false);
        return new CheckableViewHolder(view);
    }
}
