package sudan.streambox.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import brightness.BrightnessControl;

import provider.ProviderApi;

import receiver.BatteryReceiver;

import sudan.streambox.R;
import sudan.streambox.util.player.CustomPlayerView;
import sudan.streambox.util.player.MediaSourceBuilder;

import utils.FileUtils;

/**
 * Common part of the single-URL, episode and download players: a landscape player view with one
 * ExoPlayer, the spinner, the title and the battery icon. Playback pauses while the screen is
 * hidden and the player is released with the screen.
 */
public abstract class BasePlayerActivity extends ScreenActivity {

    public CustomPlayerView playerView;
    public ExoPlayer player;
    public ProgressBar progressBar;
    public TextView video_title;
    public ProviderApi settings;
    public MediaSourceBuilder sourceBuilder;
    public BatteryReceiver batteryReceiver;
    /**
     * Failed attempts of the current stream; PlayerEventListener counts it up to 5 and resets it
     * to 1 once the stream is ready.
     */
    public int retryCount = 1;

    @Override
    public int setLayoutResourceId() {
        return R.layout.player_movie_live;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = new ProviderApi(this);
        progressBar = findViewById(R.id.progressBar);
        video_title = findViewById(R.id.video_title);
        sourceBuilder = new MediaSourceBuilder(this, settings.getUserAgent());

        player = new ExoPlayer.Builder(this).build();
        playerView = findViewById(R.id.exoplayer_view);
        playerView.setPlayer(player);
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessControl(this));

        ImageView exoBattery = findViewById(R.id.exo_battery);
        // A TV box has no battery to show.
        if (FileUtils.isTvBox(this)) {
            exoBattery.setVisibility(View.INVISIBLE);
        } else {
            batteryReceiver = new BatteryReceiver(this, exoBattery, 3);
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    /**
     * Plays url with title, from the start.
     */
    public final void play(String title, String url) {
        video_title.setText(title);
        player.setMediaSource(sourceBuilder.build(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null && player.isPlaying()) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }
}
