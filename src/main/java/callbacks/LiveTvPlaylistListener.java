package callbacks;

import sudan.streambox.activity.LiveTvPlaylistActivity;

/**
 * Card click on the screen of playlist channels; acts as LiveTvListener.
 */
public final class LiveTvPlaylistListener extends LiveTvListener {
    public LiveTvPlaylistListener(LiveTvPlaylistActivity activity, int type) {
        super(activity, type);
    }
}
