/*
 * Starts PlayerEpisodesActivity for a tapped episode by leaving the chosen index and the episode
 * list in static AppConstants fields instead of intent extras.
 */
package app.callbacks;

import android.content.Intent;

import config.AppConstants;
import callbacks.ActionCallback;
import sudan.streambox.activity.DetailsSeriesActivity;
import sudan.streambox.activity.PlayerEpisodesActivity;

public final class EpisodeSelectListener implements ActionCallback {
    public final DetailsSeriesActivity activity;

    public EpisodeSelectListener(DetailsSeriesActivity detailsSeriesActivity) {
        this.activity = detailsSeriesActivity;
    }

    @Override
    public final void onItemSelected(int i) {
        int i2 = DetailsSeriesActivity.DEFAULT_INDEX;
        Intent intent = new Intent(this.activity, PlayerEpisodesActivity.class);
        AppConstants.playPosEpisodes = i;
        // The shared list is emptied before this series' episodes are copied in, so
        // playPosEpisodes indexes into this series only.
        if (!AppConstants.arrayListEpisodes.isEmpty()) {
            AppConstants.arrayListEpisodes.clear();
        }
        AppConstants.arrayListEpisodes.addAll(this.activity.episodes);
        this.activity.startActivity(intent);
    }
}
