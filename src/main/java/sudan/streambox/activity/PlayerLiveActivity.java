/*
 * Plays one live channel full-screen in landscape through an ExoPlayer whose HTTP source reports
 * to a shared bandwidth meter. onCreate builds the views, player, click handlers and, on devices
 * that are not TV boxes, a battery receiver, then calls replay_stream. replay_stream reads the
 * shared AppConstants.liveList and AppConstants.playPosition, builds the stream URL from the login
 * type and stored credentials, picks a MediaSource from the URL's inferred content type and starts
 * playback. Because it reads the index again on every call, calling it after playPosition changes
 * switches to another channel. The lifecycle callbacks pause and resume the player, and onDestroy
 * releases it and unregisters the receiver.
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

import app.callbacks.LivePlayerClickListener;
import app.callbacks.PlayerEventListener;

import config.AppConstants;

import app.database.AppDatabase;

import handlers.ActionHandler;

import helper.ActivityHelper;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import network.NetworkUtils;

import provider.ProviderApi;

import receiver.BatteryReceiver;

import sudan.streambox.R;
import sudan.streambox.util.player.CustomPlayerView;
import sudan.streambox.util.player.PlayerSettingsDialog;

import utils.FileUtils;

/**
 * Full-screen landscape player for the entry of AppConstants.liveList at
 * AppConstants.playPosition. replay_stream plays whichever entry the index points to each time it
 * runs.
 */
public class PlayerLiveActivity extends AppCompatActivity {

    public CustomPlayerView playerView;
    public ExoPlayer player;
    public AppDatabase dbHelper;
    /**
     * settings supplies the login type, credentials, user agent and preferences, while exitDialog
     * is the dialog that onBackPressed shows on the first back press.
     */
    public ProviderApi exitDialog, settings;
    public TextView video_title;
    public ProgressBar progressBar;
    public ImageView thumbnailView, exoOverlay, exoFavorite;
    public int position = 0;
    public int retryCount = 1;
    public PlayerSettingsDialog settingsDialog;
    /**
     * The meter is read by buildDataSourceFactory(true), so onCreate must build it before
     * dataSourceFactory.
     */
    public DefaultBandwidthMeter networkFactory;
    public DefaultDataSourceFactory dataSourceFactory;
    /**
     * One static cookie store for the class, installed in onCreate as the process-wide default
     * CookieHandler so HTTP requests through java.net connections share cookies.
     */
    public static final CookieManager cookieManager = new CookieManager();
    public BatteryReceiver batteryReceiver;

    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_player_live;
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

        // Both objects are ProviderApi, but only settings is used for stored values; the numeric
        // codes passed to exitDialog and its ActionHandler are used as given.
        settings = new ProviderApi(this);
        dbHelper = new AppDatabase(this);
        exitDialog = new ProviderApi(15, this, new ActionHandler(18, this));

        video_title = findViewById(R.id.video_title);
        progressBar = findViewById(R.id.progressBar);
        thumbnailView = findViewById(R.id.ig_thumbnail);
        exoOverlay = findViewById(R.id.exo_overlay);
        exoFavorite = findViewById(R.id.exo_favorite);

        // The meter and the main data source must exist before replay_stream runs, because every
        // MediaSource it builds draws on dataSourceFactory.
        networkFactory = new DefaultBandwidthMeter.Builder(this).build();
        dataSourceFactory = buildDataSourceFactory(true);

        // The static manager is installed only when it is not already the default, so re-creating
        // this activity leaves an installed manager and its cookies in place.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // The player must be attached to playerView before replay_stream, because replay_stream
        // sets its source and starts it at once.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        player = builder.build();
        playerView = findViewById(R.id.exoplayer_view);
        playerView.setPlayer(player);
        playerView.setUseController(true);
        playerView.requestFocus();
        // The controller stays up on touch and appears on its own when playback starts or pauses.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        BrightnessControl brightnessControl = new BrightnessControl(this);
        playerView.setBrightnessControl(brightnessControl);
        settingsDialog = new PlayerSettingsDialog(this, playerView);

        // Requires the views, settings and dataSourceFactory set up above, since replay_stream
        // uses all of them.
        replay_stream();

        player.addListener(new PlayerEventListener(this, 2));

        thumbnailView.setOnClickListener(new LivePlayerClickListener(this, 0));
        findViewById(R.id.btn_live_resize).setOnClickListener(new LivePlayerClickListener(this, 1));
        findViewById(R.id.btn_player_back).setOnClickListener(new LivePlayerClickListener(this, 2));
        exoOverlay.setOnClickListener(new LivePlayerClickListener(this, 3));
        exoFavorite.setOnClickListener(new LivePlayerClickListener(this, 4));

        // Favourites are hidden for playlist logins, and replay_stream likewise updates the
        // favourite icon only for one_ui and stream logins.
        if (settings.getLoginType().equals("playlist")) {
            exoFavorite.setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.btn_multi_screen).setOnClickListener(new LivePlayerClickListener(this, 5));
        findViewById(R.id.btn_channel_prev).setOnClickListener(new LivePlayerClickListener(this, 6));
        findViewById(R.id.btn_channel_next).setOnClickListener(new LivePlayerClickListener(this, 7));
        findViewById(R.id.btn_report).setOnClickListener(new LivePlayerClickListener(this, 9));

        ImageView exoBattery = findViewById(R.id.exo_battery);
        // isTvBox returns a Boolean, so a null result is handled like a TV box: the battery icon
        // is hidden and no receiver is registered.
        Boolean isTelevision = FileUtils.isTvBox(PlayerLiveActivity.this);
        if (Boolean.FALSE.equals(isTelevision)) {
            // This is the only place the receiver is registered, so onDestroy unregisters only
            // when this field is non-null.
            batteryReceiver = new BatteryReceiver(this, exoBattery, 2);
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, intentFilter);
        } else {
            exoBattery.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts playback of liveList[playPosition] and records it in recent history.
     */
    public final void replay_stream() {
        // Without a network, only a toast is shown, and the player keeps whatever source it
        // already had.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.turn_on_internet_for_next_page), Toast.LENGTH_SHORT).show();
        } else if (!AppConstants.liveList.isEmpty() && settings.isSetupComplete() || settings.getLoginType().equals("playlist")) {

            // The settings button is bound only once playback can start; binding it again on a
            // later call replaces the earlier listener.
            findViewById(R.id.btn_player_settings).setOnClickListener(new LivePlayerClickListener(this, 8));

            // The thumbnail is removed from layout once a stream starts, so it cannot cover the
            // video.
            if (thumbnailView.getVisibility() == View.VISIBLE) {
                thumbnailView.setVisibility(View.GONE);
            }
            // playPosition must be a valid index into liveList, since get() is called here and
            // below without a bounds check.
            video_title.setText(AppConstants.liveList.get(AppConstants.playPosition).name);

            if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {

                // isFavourite returns a Boolean, and a null result counts as not favourite.
                if (Boolean.TRUE.equals(dbHelper.isFavourite("fav_live", AppConstants.liveList.get(AppConstants.playPosition).streamId))) {
                    exoFavorite.setImageResource(R.drawable.ic_exo_favorite_check);
                } else {
                    exoFavorite.setImageResource(R.drawable.ic_exo_favorite);
                }
            }

            String video_url;
            // For other logins the URL is base + optional "live/" + user + "/" + password + "/" +
            // streamId + extension, for example "<base>live/<user>/<pass>/42.m3u8".
            if (settings.getLoginType().equals("playlist")) {
                // Playlist entries keep the full stream address in streamId
                video_url = AppConstants.liveList.get(AppConstants.playPosition).streamId;
            } else {
                String liveExtension;
                // A live_format of 1 selects ".ts"; any other value, including the default 0,
                // selects ".m3u8".
                if (((SharedPreferences) settings.sharedPreferences).getInt("live_format", 0) == 1){
                    liveExtension =".ts";
                } else {
                    liveExtension = ".m3u8";
                }

                // A null from usesDirectPath counts as false, which adds the "live/" segment.
                if (Boolean.TRUE.equals(settings.usesDirectPath())) {
                    video_url = settings.getBaseUrl() + settings.getUsername() + "/" + settings.getPassword() + "/" + AppConstants.liveList.get(AppConstants.playPosition).streamId + liveExtension;
                } else {
                    video_url = settings.getBaseUrl() + "live/" + settings.getUsername() + "/" + settings.getPassword() + "/" + AppConstants.liveList.get(AppConstants.playPosition).streamId + liveExtension;
                }
            }

            Uri uri = Uri.parse(video_url);
            // inferContentType reads the URI: a ".m3u8" path gives TYPE_HLS, a ".ts" path gives
            // TYPE_OTHER so progressive extraction handles it, ".mpd" gives DASH, ".ism" gives
            // SmoothStreaming and an rtsp scheme gives RTSP.
            int type = Util.inferContentType(uri);
            MediaSource mediaSource;

            switch (type) {
                // Chunks load through the metered dataSourceFactory, while the manifest loads
                // through a fresh factory that does not report to the meter.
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
                // Any other type throws here, and replay_stream does not catch the exception.
                default: {
                    throw new IllegalStateException("Unsupported type: " + type);
                }
            }

            // setMediaSource replaces the previous channel; prepare must follow before playback
            // can begin, and setPlayWhenReady(true) starts it as soon as it is ready.
            player.setMediaSource(mediaSource);
            player.prepare();
            player.setPlayWhenReady(true);
            exoOverlay.setImageResource(R.drawable.ic_exo_play_check);
            exoOverlay.setVisibility(View.VISIBLE);

            // Only one_ui and stream logins are recorded, capped by the stored live_limit, which
            // defaults to 20. A failure is printed and ignored so playback continues.
            if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {
                try {
                    dbHelper.addRecent("recent_live", AppConstants.liveList.get(AppConstants.playPosition), ((SharedPreferences) settings.sharedPreferences).getInt("live_limit", 20));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
    }

    /**
     * Returns a source factory for stream requests. With true, transfers feed networkFactory, and
     * with false they are not measured, which is the case for DASH and SmoothStreaming manifests.
     */
    public final DefaultDataSourceFactory buildDataSourceFactory(boolean useBandwidthMeter) {
        // Only the main source reports transfers to the bandwidth meter
        DefaultBandwidthMeter network = null;
        if (useBandwidthMeter) {
            network = networkFactory;
        }
        DefaultHttpDataSource.Factory options = new DefaultHttpDataSource.Factory();
        // An empty configured user agent falls back to Util.I(this).
        options.setUserAgent(settings.getUserAgent().isEmpty() ? Util.I(this) : settings.getUserAgent());
        options.setTransferListener(network);
        // Redirects may switch protocol, for example from http to https, and a 302 keeps the POST
        // method instead of changing it to GET.
        options.setAllowCrossProtocolRedirects(true);
        options.setKeepPostFor302Redirects(true);

        // DefaultDataSourceFactory wraps the HTTP factory so that non-HTTP URIs such as files or
        // content URIs also resolve, with the same transfer listener.
        return new DefaultDataSourceFactory(this, network, options);
    }

    @Override
    public final void onBackPressed() {
        // The first back press only opens the exit dialog; a back press while it is showing falls
        // through to the default handling.
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onBackPressed so remote and hardware back keys also get
        // the exit dialog, and returning true consumes the event.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing runs only if the player is playing, so a user who has already paused sees no
        // change.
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
        // After release the player cannot be used again, and the field still points to the
        // released instance.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
        // Unregisters only if onCreate registered the receiver, which it did only on devices that
        // are not TV boxes.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // onRestart and onResume both request play, so returning to the activity resumes playback
        // even if it was paused before leaving.
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs on first start, when replay_stream has already set play to true, so
        // that first call changes nothing.
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }
}
