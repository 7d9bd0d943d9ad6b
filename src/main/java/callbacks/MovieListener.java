/*
 * Opens the details screen for a clicked movie poster. The ChannelItem at the clicked position in
 * the activity's items supplies its stream id, name, icon and rating as intent extras.
 */
package callbacks;

import android.content.Intent;

import app.ui.adapters.ItemClickCallback;

import models.ChannelItem;

import sudan.streambox.activity.DetailsMovieActivity;
import sudan.streambox.activity.MovieActivity;

/**
 * Poster click on the movies screen: opens the movie's details.
 */
public final class MovieListener implements ItemClickCallback {
    public final MovieActivity activity;

    public MovieListener(MovieActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // The cast assumes the activity's items list holds only ChannelItem entries; any other
        // element type throws ClassCastException here.
        ChannelItem item = (ChannelItem) this.activity.items.get(position);
        Intent intent = new Intent(this.activity, DetailsMovieActivity.class);
        intent.putExtra("stream_id", item.streamId);
        intent.putExtra("stream_name", item.name);
        intent.putExtra("stream_icon", item.icon);
        intent.putExtra("stream_rating", item.rating);
        this.activity.startActivity(intent);
    }
}
