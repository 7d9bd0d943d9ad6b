/*
 * Callback object for MoviePlaylistActivity that implements several listener interfaces at once,
 * so one instance can be handed to dialogs, adapters and loaders. Completion reloads the items, a
 * tap opens PlayerSingleURLActivity for that item, focus scrolls the list, and refresh or
 * selection are posted to a Handler on the current thread so they run after the current callback
 * returns.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Handler;

import callbacks.ActionCallback;
import app.ui.adapters.ItemPickListener;
import app.ui.adapters.OnItemSelectListener;
import app.dialogs.SeasonListener;
import app.dialogs.StatusListener;
import models.ChannelItem;
import sudan.streambox.activity.MoviePlaylistActivity;
import sudan.streambox.activity.PlayerSingleURLActivity;
import tasks.PositionTask;

public final class PlaylistCallbacks implements ActionCallback, StatusListener, OnItemSelectListener, SeasonListener, ItemPickListener {
    public final int type;
    public final MoviePlaylistActivity activity;

    public PlaylistCallbacks(MoviePlaylistActivity moviePlaylistActivity, int type) {
        this.type = type;
        this.activity = moviePlaylistActivity;
    }

    @Override
    public final void onSuccess() {
        // Both branches call loadItems, so the type code makes no difference here; instances built
        // with types 1, 3 or 5 all reload the list.
        int type = this.type;
        MoviePlaylistActivity moviePlaylistActivity = this.activity;
        switch (type) {
            case 3: {
                int mode = MoviePlaylistActivity.mode;
                moviePlaylistActivity.loadItems();
                return;
            }
            default: {
                int mode = MoviePlaylistActivity.mode;
                moviePlaylistActivity.loadItems();
                return;
            }
        }
    }

    @Override
    public final void onItemClick(int position) {
        int mode = MoviePlaylistActivity.mode;
        MoviePlaylistActivity moviePlaylistActivity = this.activity;
        // The position indexes the activity's items list directly, so it must match the list the
        // adapter is showing.
        Intent intent = new Intent(moviePlaylistActivity, PlayerSingleURLActivity.class);
        // Title and URL come from the tapped item.
        intent.putExtra("channel_title", ((ChannelItem) moviePlaylistActivity.items.get(position)).name);
        // The item's streamId is what the player receives under the "channel_url" key.
        intent.putExtra("channel_url", ((ChannelItem) moviePlaylistActivity.items.get(position)).streamId);
        moviePlaylistActivity.startActivity(intent);
    }

    @Override
    public final void onItemFocus(int position) {
        this.activity.recyclerView.scrollToPosition(position);
    }

    @Override
    public final void onRefresh() {
        int mode = MoviePlaylistActivity.mode;
        MoviePlaylistActivity moviePlaylistActivity = this.activity;
        // A zero delay still defers the work until the current callback returns; PlaylistTask type
        // 1 re-selects the currently selected category.
        new Handler().postDelayed(new PlaylistTask(moviePlaylistActivity, 1), 0L);
    }

    @Override
    public final void onItemSelected(int position) {
        int mode = MoviePlaylistActivity.mode;
        MoviePlaylistActivity moviePlaylistActivity = this.activity;
        // PositionTask receives the position with type code 3 and is likewise deferred through a
        // zero-delay post.
        new Handler().postDelayed(new PositionTask(moviePlaylistActivity, position, 3), 0L);
    }
}
