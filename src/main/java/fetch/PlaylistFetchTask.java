package fetch;

import java.util.ArrayList;

import app.dialogs.PreferenceHelper;

import listeners.LoadListener;

import sudan.streambox.activity.FilterPlaylistActivity;

/**
 * Loads one page of the playlist filter grid: the movie entries of the stored M3U playlist whose
 * group is groupName. Each row keeps the stream URL in streamId.
 */
public final class PlaylistFetchTask extends PageTask {
    public final FilterPlaylistActivity activity;
    public final String groupName;

    public PlaylistFetchTask(FilterPlaylistActivity activity, int page, String groupName, LoadListener listener) {
        super(page, listener);
        this.activity = activity;
        this.groupName = groupName;
    }

    @Override
    public final ArrayList loadAll() throws Exception {
        return new PreferenceHelper(activity).playlistChannels(true, groupName);
    }
}
