package callbacks;

import app.task.SeriesLoader;

import sudan.streambox.activity.FilterPlaylistActivity;
import sudan.streambox.concurrent.ActionTask;

/**
 * Type 0 loads the playlist groups of FilterPlaylistActivity (ActionTask 19 fills the list); any
 * other type selects the current group again.
 */
public final class PlaylistInitRunnable implements Runnable {
    public final int type;
    public final FilterPlaylistActivity activity;

    public PlaylistInitRunnable(FilterPlaylistActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                new SeriesLoader(this.activity, 5, new ActionTask(19, this.activity)).execute(new String[0]);
                break;
            default:
                this.activity.selectCategory(this.activity.clickPosition);
                break;
        }
    }
}
