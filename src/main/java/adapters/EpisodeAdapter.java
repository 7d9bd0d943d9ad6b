/*
 * Binds each EpisodeItem's title into an inflated row_episode row and gives the row a click
 * listener built from this adapter, action 7 and the row's holder.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionClickListener;

import models.EpisodeItem;

import sudan.streambox.R;

import java.util.ArrayList;

/**
 * Episode rows of DetailsSeriesActivity. The listener is the page's SeriesCallback; a row click
 * goes to ActionClickListener action 7.
 */
public final class EpisodeAdapter extends RecyclerView.Adapter {
    /**
     * Must hold only EpisodeItem objects, because onBindViewHolder casts each element without a
     * check.
     */
    public final ArrayList items;
    public final Object listener;

    public EpisodeAdapter(Context context, ArrayList items, Object listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpisodeViewHolder episodeHolder = (EpisodeViewHolder) holder;
        episodeHolder.titleView.setText(((EpisodeItem) this.items.get(position)).title);
        // A new listener is set on every bind, so a recycled row's listener refers to its current
        // holder rather than the one it had before.
        episodeHolder.itemView.setOnClickListener(new ActionClickListener(this, 7, episodeHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_episode, parent, false);
        return new EpisodeViewHolder(view);
    }
}
