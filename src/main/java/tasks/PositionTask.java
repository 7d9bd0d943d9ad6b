package tasks;

import sudan.streambox.activity.MoviePlaylistActivity;

/**
 * Posted by PlaylistCallbacks.onItemSelected so the category switch runs after the click returns.
 */
public final class PositionTask implements Runnable {
    public final int position;
    public final MoviePlaylistActivity activity;

    public PositionTask(MoviePlaylistActivity activity, int position, int type) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.selectCategory(this.position);
    }
}
