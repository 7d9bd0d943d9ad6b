package callbacks;

import android.content.Intent;

import app.ui.adapters.ItemClickCallback;

import config.AppConstants;

import sudan.streambox.activity.PagedListActivity;
import sudan.streambox.activity.PlayerLiveActivity;

/**
 * Card click on a screen of live channels: the live player gets the screen's whole list and
 * starts at the clicked channel.
 */
public class LiveTvListener implements ItemClickCallback {
    public final PagedListActivity activity;

    public LiveTvListener(PagedListActivity activity, int type) {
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
