package sudan.streambox.activity;

import android.os.Bundle;
import android.widget.Toast;

import app.callbacks.EpisodesPlayerClickListener;
import app.callbacks.PlayerEventListener;

import config.AppConstants;

import models.EpisodeItem;

import network.NetworkUtils;

import sudan.streambox.R;
import sudan.streambox.util.player.PlayerSettingsDialog;

/**
 * Plays AppConstants.arrayListEpisodes at playPosEpisodes, filled by the series page before this
 * screen starts. The next button, and the end of an episode when "is_autoplay_epg" is set, move on
 * to the following episode.
 */
public class PlayerEpisodesActivity extends BasePlayerActivity {

    public PlayerSettingsDialog settingsDialog;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.player_episodes;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingsDialog = new PlayerSettingsDialog(this, playerView);
        player.addListener(new PlayerEventListener(this, 1));
        findViewById(R.id.btn_live_resize).setOnClickListener(new EpisodesPlayerClickListener(this, 0));
        findViewById(R.id.btn_player_back).setOnClickListener(new EpisodesPlayerClickListener(this, 1));
        findViewById(R.id.btn_channel_next).setOnClickListener(new EpisodesPlayerClickListener(this, 2));
        findViewById(R.id.btn_player_settings).setOnClickListener(new EpisodesPlayerClickListener(this, 3));

        playStream();
    }

    /**
     * The URL is base + "series/user/pass/" + episode id + "." + container. Without network only a
     * toast shows.
     */
    public final void playStream() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            EpisodeItem episode = (EpisodeItem) AppConstants.arrayListEpisodes.get(AppConstants.playPosEpisodes);
            play(episode.title, settings.getBaseUrl() + "series/" + settings.getUsername() + "/" + settings.getPassword()
                    + "/" + episode.id + "." + episode.containerExtension);
        } else {
            Toast.makeText(this, getString(R.string.turn_on_internet_for_next_page), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Plays the next episode; on the last one nothing happens.
     */
    public final void handleClick() {
        if (AppConstants.playPosEpisodes < AppConstants.arrayListEpisodes.size() - 1) {
            AppConstants.playPosEpisodes++;
            retryCount = 1;
            playStream();
        }
    }
}
