/*
 * Lays out settings entries as fixed-size grid tiles. Each tile is FileUtils.getItemWidth(context,
 * 4) wide and 60 percent of that tall. Binding writes the name and detail into the title and sets
 * the icon. It also attaches an ItemClickListener of action type 2, which routes the click to the
 * SettingActivity menu handling.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import handlers.ActionHandler;

import models.SettingItem;

import sudan.streambox.R;

import utils.FileUtils;

import java.util.ArrayList;

public final class GridAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final ActionHandler listener;
    public final int itemHeight;
    public final int itemWidth;

    public GridAdapter(Context context, ArrayList items, ActionHandler listener) {
        this.items = items;
        this.listener = listener;
        this.itemWidth = FileUtils.getItemWidth(context, 4);
        // The cast truncates: a width of 250 gives 150, and 251 gives 150 too (150.6 cut down).
        this.itemHeight = (int) (this.itemWidth * 0.6);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridItemViewHolder viewHolder = (GridItemViewHolder) holder;
        SettingItem item = (SettingItem) this.items.get(position);

        // Name and detail are joined by one space; a null field shows as the text null.
        viewHolder.titleView.setText(item.name + " " + item.detail);

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight);
        viewHolder.rootLayout.setLayoutParams(layoutParams);

        try {
            viewHolder.imageView.setImageResource(item.iconRes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Passes the bind-time position, which ItemClickListener case 2 uses to index
        // settingsActivity.menuItems; the item itself is stored as the payload.
        viewHolder.rootLayout.setOnClickListener(
                new ItemClickListener(this, item, position, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_settings_item, parent, false);
        GridItemViewHolder viewHolder = new GridItemViewHolder(view);

        viewHolder.rootLayout = view.findViewById(R.id.linear_grid);
        viewHolder.titleView = view.findViewById(R.id.text_grid_title);
        viewHolder.imageView = view.findViewById(R.id.img_grid);

        return viewHolder;
    }
}
