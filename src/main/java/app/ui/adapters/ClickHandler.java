/*
 * Handles clicks on MultiTypeAdapter category rows. On click it reads the holder's current adapter
 * position and asks the host activity's categoryAdapter to show an interstitial ad for that
 * position. The position field only picks a switch branch, and both branches do the same work, so
 * title clicks (0) and container clicks (1) behave alike.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import app.callbacks.CategoryClickListener;

import models.CategoryItem;

public final class ClickHandler implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int position;
    public final SimpleTextViewHolder viewHolder;

    public ClickHandler(MultiTypeAdapter adapter, SimpleTextViewHolder viewHolder, int position) {
        this.position = position;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        int type = this.position;
        RecyclerView.ViewHolder holder = this.viewHolder;
        MultiTypeAdapter categoryAdapter = this.adapter;
        switch (type) {
            default: {
                // The data object must be a CategoryClickListener, or this cast throws
                // ClassCastException. The position is read at click time so it reflects moves
                // since binding; an unbound holder yields NO_POSITION (-1), and items.get then
                // throws.
                CategoryClickListener listener = (CategoryClickListener) categoryAdapter.data;
                CategoryItem category = (CategoryItem) categoryAdapter.items.get(holder.getAdapterPosition());
                int position = holder.getAdapterPosition();
                listener.activity.categoryAdapter.showInterstitialAd(position);
                break;
            }

            case 0: {
                CategoryClickListener titleListener = (CategoryClickListener) categoryAdapter.data;
                CategoryItem titleCategory = (CategoryItem) categoryAdapter.items.get(holder.getAdapterPosition());
                int titlePosition = holder.getAdapterPosition();
                titleListener.activity.categoryAdapter.showInterstitialAd(titlePosition);
                break;
            }
        }
    }
}
