/*
 * Sets the home screen's background and wires four tiles, each starting one screen on top of this
 * one; no data is loaded here.
 */
package sudan.streambox.activity.UI;

import android.content.Intent;
import android.os.Bundle;

import sudan.streambox.R;
import sudan.streambox.activity.FilterPlaylistActivity;
import sudan.streambox.activity.LiveTvPlaylistActivity;
import sudan.streambox.activity.MoviePlaylistActivity;
import sudan.streambox.activity.ScreenActivity;
import sudan.streambox.activity.Setting.SettingActivity;

import utils.FileUtils;

/**
 * Home screen of a playlist login: tiles for the live channels, the movies and the filter of the
 * stored playlist, and the settings.
 */
public class PlaylistActivity extends ScreenActivity {

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_playlist_home;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The background comes from FileUtils.getBackgroundRes for this context rather than being
        // fixed in the layout.
        findViewById(R.id.lyt_background).setBackgroundResource(FileUtils.getBackgroundRes(this));
        // The intents carry no flags, so Back from any of these screens returns here.
        findViewById(R.id.btn_live).setOnClickListener(v -> startActivity(new Intent(this, LiveTvPlaylistActivity.class)));
        findViewById(R.id.btn_movies).setOnClickListener(v -> startActivity(new Intent(this, MoviePlaylistActivity.class)));
        findViewById(R.id.btn_filter).setOnClickListener(v -> startActivity(new Intent(this, FilterPlaylistActivity.class)));
        findViewById(R.id.btn_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
    }
}
