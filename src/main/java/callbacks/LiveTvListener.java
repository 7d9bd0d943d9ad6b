package callbacks;

import android.content.Intent;

import app.ui.adapters.ItemClickCallback;

import config.AppConstants;

import models.ChannelItem;

import provider.ProviderApi;

import sudan.streambox.activity.PagedListActivity;
import sudan.streambox.activity.PlayerLiveActivity;
import sudan.streambox.activity.RadioActivity;

/**
 * Card click on a screen of live channels: a radio station plays in the radio screen; any other
 * channel opens the live player with the screen's whole list, starting at the clicked channel.
 */
public class LiveTvListener implements ItemClickCallback {
    public final PagedListActivity activity;

    public LiveTvListener(PagedListActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        ChannelItem channel = (ChannelItem) this.activity.items.get(position);
        if ("radio_streams".equals(channel.streamType)) {
            this.activity.startActivity(new Intent(this.activity, RadioActivity.class).putExtra("channel_title", channel.name)
                    .putExtra("channel_url", new ProviderApi(this.activity).liveUrl(channel)));
            return;
        }
        AppConstants.liveList.clear();
        AppConstants.liveList.addAll(this.activity.items);
        AppConstants.playPosition = position;
        this.activity.startActivity(new Intent(this.activity, PlayerLiveActivity.class));
    }
}
