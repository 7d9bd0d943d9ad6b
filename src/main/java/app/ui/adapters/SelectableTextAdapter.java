/*
 * Shows category names as a single-selection text list. The row at selectedPosition is drawn in
 * the accent colour with its separator visible, and every other row is white with the separator
 * hidden. Taps go through ActionClickListener code 4 with the holder. items and originalItems
 * start as the same list reference, and only items can later be reassigned.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionClickListener;

import filtering.ListFilter;

import models.CategoryItem;

import sudan.streambox.R;

import java.util.ArrayList;

public final class SelectableTextAdapter extends RecyclerView.Adapter {
    public final Context context;
    public ArrayList items;
    public ListFilter helper;
    public final OnItemSelectListener listener;
    public final ArrayList originalItems;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made; -1 or any
     * out-of-range value highlights no row.
     */
    public int selectedPosition = 0;

    public SelectableTextAdapter(AppCompatActivity context, ArrayList items,
                                 OnItemSelectListener listener) {
        this.context = context;
        this.items = items;
        this.originalItems = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextItemViewHolder textHolder = (TextItemViewHolder) holder;

        String title = ((CategoryItem) this.items.get(position)).name;
        textHolder.titleView.setText(title);
        textHolder.titleView.setOnClickListener(
                new ActionClickListener(this, 4, textHolder));

        if (this.selectedPosition > -1 && this.selectedPosition == position) {
            textHolder.titleView.setTextColor(
                    this.context.getResources().getColor(R.color.colorAccent));
            textHolder.separatorView.setVisibility(View.VISIBLE);
        } else {
            textHolder.titleView.setTextColor(
                    this.context.getResources().getColor(R.color.colorWhite));
            textHolder.separatorView.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_item, parent, false);
        return new TextItemViewHolder(view);
    }

    /**
     * Created on the first call with mode 0 and reused on every later call.
     */
    public final ListFilter getHelper() {
        if (this.helper == null) {
            this.helper = new ListFilter(this, 0);
        }
        return this.helper;
    }

    /**
     * notifyDataSetChanged rebinds every row, so both the previously selected row and the new one
     * repaint.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
