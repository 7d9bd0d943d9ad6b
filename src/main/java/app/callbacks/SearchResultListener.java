/*
 * Opens the right screen for a tapped search result, reading the item at the given position from
 * the list the listener was built with. Series results open DetailsSeriesActivity. Movie results
 * open either the movie details or a direct player, depending on the login type. Live results
 * start PlayerLiveActivity through static shared state. The list must hold the item type that each
 * callback casts to.
 */
package app.callbacks;

import android.content.Intent;

import java.util.ArrayList;

import config.AppConstants;
import models.ChannelItem;
import app.item.SeriesItem;
import app.ui.adapters.ItemClickCallback;
import app.ui.adapters.ItemPickListener;
import app.ui.adapters.ResultPickListener;
import sudan.streambox.activity.DetailsMovieActivity;
import sudan.streambox.activity.DetailsSeriesActivity;
import sudan.streambox.activity.PlayerLiveActivity;
import sudan.streambox.activity.PlayerSingleURLActivity;
import sudan.streambox.activity.SearchActivity;

public final class SearchResultListener implements ItemClickCallback, ItemPickListener, ResultPickListener {
    public final SearchActivity activity;
    public final ArrayList list;

    public SearchResultListener(SearchActivity searchActivity, ArrayList arrayList) {
        this.activity = searchActivity;
        this.list = arrayList;
    }

    @Override
    public final void onSeriesResultSelected(int i) {
        int i2 = SearchActivity.DEFAULT_INDEX;
        Intent intent = new Intent(this.activity, DetailsSeriesActivity.class);
        intent.putExtra("series_id", ((SeriesItem) this.list.get(i)).id);
        intent.putExtra("series_name", ((SeriesItem) this.list.get(i)).name);
        intent.putExtra("series_rating", ((SeriesItem) this.list.get(i)).rating);
        intent.putExtra("series_cover", ((SeriesItem) this.list.get(i)).cover);
        this.activity.startActivity(intent);
    }

    @Override
    public final void onMovieResultSelected(int i) {
        Intent intent;
        String loginType = this.activity.providerApi.getLoginType();
        int livePosition = AppConstants.playPosition;
        // With the "playlist" login type the item's streamId is passed as the URL to play
        // directly; any other login type opens DetailsMovieActivity with the id, name, icon and
        // rating.
        if (loginType.equals("playlist")) {
            intent = new Intent(this.activity, PlayerSingleURLActivity.class);
            intent.putExtra("channel_title", ((ChannelItem) this.list.get(i)).name);
            intent.putExtra("channel_url", ((ChannelItem) this.list.get(i)).streamId);
        } else {
            intent = new Intent(this.activity, DetailsMovieActivity.class);
            intent.putExtra("stream_id", ((ChannelItem) this.list.get(i)).streamId);
            intent.putExtra("stream_name", ((ChannelItem) this.list.get(i)).name);
            intent.putExtra("stream_icon", ((ChannelItem) this.list.get(i)).icon);
            intent.putExtra("stream_rating", ((ChannelItem) this.list.get(i)).rating);
        }
        this.activity.startActivity(intent);
    }

    @Override
    public final void onLiveResultSelected(int i) {
        int i2 = SearchActivity.DEFAULT_INDEX;
        Intent intent = new Intent(this.activity, PlayerLiveActivity.class);
        // The player gets no extras. The chosen index and a copy of the whole result list go into
        // AppConstants, replacing any earlier list, so the index points into these results.
        AppConstants.playPosition = i;
        if (!AppConstants.liveList.isEmpty()) {
            AppConstants.liveList.clear();
        }
        AppConstants.liveList.addAll(this.list);
        this.activity.startActivity(intent);
    }
}
