package adapters;

import recycler.RecyclerAdapter;
import recycler.RecyclerHolder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionClickListener;

import models.EpisodeItem;

import sudan.streambox.R;

import views.ViewInflater;

import java.util.ArrayList;

/**
 * Episode rows of DetailsSeriesActivity. The listener is the page's SeriesCallback; a row click
 * goes to ActionClickListener action 7.
 */
public final class EpisodeAdapter extends RecyclerAdapter {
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
    public final void onBindViewHolder(RecyclerHolder holder, int position) {
        EpisodeViewHolder episodeHolder = (EpisodeViewHolder) holder;
        episodeHolder.titleView.setText(((EpisodeItem) this.items.get(position)).title);
        episodeHolder.itemView.setOnClickListener(new ActionClickListener(this, 7, episodeHolder));
    }

    @Override
    public final RecyclerHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.row_episode, parent, false);
        return new EpisodeViewHolder(view);
    }
}
