/*
 * Plays one movie full-screen in landscape from stream details passed in the launching Intent,
 * resuming from a position stored in AppDatabase. onCreate reads the extras, configures the player
 * view and calls loadMovie with the saved position. loadMovie builds the URL from stored
 * credentials, picks a MediaSource from the URL's inferred content type, seeks, starts playback
 * and records the movie in recent history. onDestroy writes the current position back before
 * releasing the player, so the next launch for the same stream and name resumes there. Back exits
 * at once, with no confirmation dialog.
 */
package sudan.streambox.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import brightness.BrightnessControl;

import callbacks.ControllerVisibilityCallback;
import app.callbacks.MoviePlayerClickListener;
import app.callbacks.PlayerEventListener;

import app.database.AppDatabase;

import helper.ActivityHelper;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import network.NetworkUtils;

import provider.ProviderApi;

import receiver.BatteryReceiver;

import sudan.streambox.R;
import sudan.streambox.util.player.CustomPlayerView;

import utils.FileUtils;

public class PlayerMovieActivity extends AppCompatActivity {

    public CustomPlayerView playerView;
    public ExoPlayer player;
    public DefaultBandwidthMeter networkFactory;
    /**
     * onCreate replaces these defaults with Intent extras. loadMovie adds its own ".", so a
     * container of "mkv" gives "<id>.mkv".
     */
    public String streamId = "", containerExtension = ".mp4", movieName = "", streamRating = "", streamIcon = "";
    public int position = 0;
    public int retryCount = 1;
    public DefaultDataSourceFactory dataSourceFactory;
    public ProgressBar progressBar;
    public TextView video_title;
    public AppDatabase dbHelper;
    public ProviderApi settings;
    public BatteryReceiver batteryReceiver;

    /**
     * Each player class has its own static manager; whichever activity runs onCreate last installs
     * its own as the default.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.player_movie_live;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.applySystemBars(this);

        // getStringExtra returns null for any missing extra, and that null then replaces the
        // default above.
        streamId = getIntent().getStringExtra("stream_id");
        containerExtension = getIntent().getStringExtra("container");
        movieName = getIntent().getStringExtra("movie_name");
        streamRating = getIntent().getStringExtra("stream_rating");
        streamIcon = getIntent().getStringExtra("stream_icon");

        dbHelper = new AppDatabase(this);
        settings = new ProviderApi(this);

        progressBar = findViewById(R.id.progressBar);
        video_title = findViewById(R.id.video_title);

        // The meter is built before dataSourceFactory because buildDataSourceFactory(true) reads
        // it.
        networkFactory = new DefaultBandwidthMeter.Builder(this).build();
        dataSourceFactory = buildDataSourceFactory(true);

        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        player = builder.build();
        playerView = findViewById(R.id.exoplayer_view);
        playerView.setPlayer(player);
        // The VR, subtitle, rewind and fast-forward controls are shown, and next and previous are
        // hidden because only one movie is loaded.
        playerView.setShowVrButton(true);
        playerView.setShowSubtitleButton(true);
        playerView.setShowFastForwardButton(true);
        playerView.setShowRewindButton(true);
        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);
        playerView.setControllerHideOnTouch(false);
        // The controller stays up on touch and appears on its own when playback starts or pauses.
        playerView.setControllerAutoShow(true);
        playerView.setControllerVisibilityListener(new ControllerVisibilityCallback(this, 2));
        BrightnessControl brightnessControl = new BrightnessControl(this);
        playerView.setBrightnessControl(brightnessControl);

        // Resume from the saved playback position
        loadMovie(dbHelper.getResumePosition(streamId, movieName));

        // The listener is added after loadMovie has already set the source and called prepare.
        player.addListener(new PlayerEventListener(this, 3));

        findViewById(R.id.btn_movie_resize).setOnClickListener(new MoviePlayerClickListener(this, 0));
        findViewById(R.id.btn_player_back).setOnClickListener(new MoviePlayerClickListener(this, 1));

        ImageView exoBattery = findViewById(R.id.exo_battery);
        // A null from isTvBox is handled like a TV box, so the battery icon is hidden and no
        // receiver is registered.
        Boolean isTelevision = FileUtils.isTvBox(PlayerMovieActivity.this);
        if (Boolean.FALSE.equals(isTelevision)) {
            batteryReceiver = new BatteryReceiver(this, exoBattery, 3);
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, intentFilter);
        } else {
            exoBattery.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * playbackPosition is in milliseconds. If there is no network, or setup is not complete,
     * nothing is loaded and the position is unused.
     */
    public final void loadMovie(int playbackPosition) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.turn_on_internet_for_next_page), Toast.LENGTH_SHORT).show();
        } else if (settings.isSetupComplete()) {

            video_title.setText(movieName);

            // For example, streamId "42" with container "mkv" gives
            // "<base>movie/<user>/<pass>/42.mkv".
            String video_url = settings.getBaseUrl() + "movie/" + settings.getUsername() + "/" + settings.getPassword() + "/" + streamId + "." + containerExtension;

            Uri uri = Uri.parse(video_url);
            // A container such as "mp4" or "mkv" gives TYPE_OTHER and so uses progressive
            // extraction, while "m3u8" gives HLS.
            int type = Util.inferContentType(uri);
            MediaSource mediaSource;

            switch (type) {
                // Chunks load through the metered factory, while the manifest loads through one
                // that does not report to the meter.
                case C.TYPE_DASH:
                    mediaSource = new DashMediaSource.Factory(
                            new DefaultDashChunkSource.Factory(dataSourceFactory),
                            buildDataSourceFactory(false))
                            .createMediaSource(MediaItem.fromUri(uri));
                    break;
                case C.TYPE_SS:
                    mediaSource = new SsMediaSource.Factory(
                            new DefaultSsChunkSource.Factory(dataSourceFactory),
                            buildDataSourceFactory(false))
                            .createMediaSource(MediaItem.fromUri(uri));
                    break;
                case C.TYPE_HLS:
                    mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(MediaItem.fromUri(uri));
                    break;
                case C.TYPE_RTSP:
                    mediaSource = new RtspMediaSource.Factory()
                            .createMediaSource(MediaItem.fromUri(uri));
                    break;
                case C.TYPE_OTHER:
                    mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                            new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
                    break;
                // Any other type throws, and loadMovie does not catch the exception.
                default: {
                    throw new IllegalStateException("Unsupported type: " + type);
                }
            }

            player.setMediaSource(mediaSource);
            // Seeking before prepare is allowed; the player starts from that position once
            // prepared, and 0 plays from the beginning.
            player.seekTo(playbackPosition);
            player.prepare();
            player.setPlayWhenReady(true);

            // Recent movies are capped by the stored movie_limit, which defaults to 20. A failure
            // is printed and ignored so playback is not affected.
            try {
                dbHelper.addRecentMovie("recent_movie", streamId, movieName, streamIcon, streamRating, ((SharedPreferences) settings.sharedPreferences).getInt("movie_limit", 20));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * With true, transfers feed networkFactory; with false, they go unmeasured, as for manifests.
     * An empty configured user agent falls back to Util.I(this).
     */
    public final DefaultDataSourceFactory buildDataSourceFactory(boolean useBandwidthMeter) {
        // Only the main source reports transfers to the bandwidth meter
        DefaultBandwidthMeter network = null;
        if (useBandwidthMeter) {
            network = networkFactory;
        }
        DefaultHttpDataSource.Factory options = new DefaultHttpDataSource.Factory();
        options.setUserAgent(settings.getUserAgent().isEmpty() ? Util.I(this) : settings.getUserAgent());
        options.setTransferListener(network);
        // Redirects may switch protocol, for example from http to https, and POST is kept across a
        // 302.
        options.setAllowCrossProtocolRedirects(true);
        options.setKeepPostFor302Redirects(true);

        // The wrapper lets non-HTTP URIs resolve through the same transfer listener.
        return new DefaultDataSourceFactory(this, network, options);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes straight to the default handling and returns true to consume the
        // event.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            super.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The player is paused only if it is playing, so an already paused movie stays as it is.
        if (player != null && player.isPlaying()) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (player != null && player.isPlaying()) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The position must be read before release below. It is stored in milliseconds as a
        // string, so 12 minutes 34 seconds is saved as "754000". A failure is printed and ignored
        // so the player is still released.
        try {
            if (player != null) {
                dbHelper.saveResumePosition(String.valueOf(player.getCurrentPosition()), streamId, movieName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Once released the player cannot be used again, and the field still points to the
        // released instance.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
        // Unregisters only when onCreate registered the receiver.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // onRestart and onResume both request play, so returning to the activity resumes the movie
        // even if it was paused before leaving.
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }
}
