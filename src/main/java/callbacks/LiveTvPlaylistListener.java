package callbacks;

import android.content.Intent;

import app.ui.adapters.ItemClickCallback;

import config.AppConstants;

import sudan.streambox.activity.LiveTvPlaylistActivity;
import sudan.streambox.activity.PlayerLiveActivity;

/**
 * Card click on the screen of playlist channels: the live player gets the screen's whole list and starts
 * at the clicked channel.
 */
public final class LiveTvPlaylistListener implements ItemClickCallback {
    public final int type;
    public final LiveTvPlaylistActivity activity;

    public LiveTvPlaylistListener(LiveTvPlaylistActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        AppConstants.liveList.clear();
        AppConstants.liveList.addAll(this.activity.items);
        AppConstants.playPosition = position;
        this.activity.startActivity(new Intent(this.activity, PlayerLiveActivity.class));
    }
}
