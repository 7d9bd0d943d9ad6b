// Stand-in for media3 ExoPlayer under its renamed name (engine.ScreenPlayer), one per multi-screen
// tile; its listeners are player.PlayerListener. It renders and fetches nothing.
package engine;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.MediaItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import player.PlayerListener;

/**
 * The same state rules as the ExoPlayer stand-in: states 1 idle, 2 buffering, 3 ready, 4 ended;
 * prepare() goes to 2 at once and to 3 in a task posted to the main looper, or fails there with
 * onError when no media3 data source opens the URI's scheme. Listeners get
 * onStateChanged(state, playWhenReady), onPlayingChanged(isPlaying) and onError(error). Tests drive
 * the error path with fail(...).
 */
public class ScreenPlayer {
    private static final int STATE_IDLE = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_READY = 3;
    private static final List<String> SCHEMES = Arrays.asList("http", "https", "rtsp", "rtmp", "udp",
            "file", "content", "asset", "data", "android.resource");

    public final Context context;
    public final ArrayList<PlayerListener> listeners = new ArrayList<>();
    public MediaItem mediaItem;
    public boolean playWhenReady;
    public int playbackState = STATE_IDLE;
    public boolean released;
    private boolean playing;
    /** Raised on every new load, stop and release, so a posted "ready" of an older load is dropped. */
    private int loadCount;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ScreenPlayer(Context context) {
        this.context = context;
    }

    public void addListener(PlayerListener listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    /** Replaces the item; a prepared player loads the new one at once. */
    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        if (playbackState != STATE_IDLE) {
            load();
        }
    }

    public void prepare() {
        if (playbackState == STATE_IDLE && mediaItem != null && !released) {
            load();
        }
    }

    private void load() {
        final int load = ++loadCount;
        setState(STATE_BUFFERING);
        handler.post(() -> {
            if (load != loadCount || playbackState != STATE_BUFFERING) {
                return;
            }
            Uri uri = mediaItem.uri;
            String scheme = uri == null ? null : uri.getScheme();
            if (scheme != null && SCHEMES.contains(scheme.toLowerCase())) {
                setState(STATE_READY);
            } else {
                fail(new PlaybackError("Source error: cannot open " + uri));
            }
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        updatePlaying();
    }

    public boolean isPlaying() {
        return playbackState == STATE_READY && playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /** Back to idle; the item stays. */
    public void stop() {
        loadCount++;
        setState(STATE_IDLE);
    }

    /** Stops and drops the listeners. */
    public void release() {
        stop();
        released = true;
        listeners.clear();
    }

    /** A playback error: the player goes idle and the listeners get onError(error). */
    public void fail(PlaybackError error) {
        loadCount++;
        setState(STATE_IDLE);
        for (PlayerListener listener : new ArrayList<>(listeners)) {
            listener.onError(error);
        }
    }

    private void setState(int state) {
        if (state == playbackState) {
            return;
        }
        playbackState = state;
        for (PlayerListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(state, playWhenReady);
        }
        updatePlaying();
    }

    private void updatePlaying() {
        boolean nowPlaying = isPlaying();
        if (nowPlaying == playing) {
            return;
        }
        playing = nowPlaying;
        for (PlayerListener listener : new ArrayList<>(listeners)) {
            listener.onPlayingChanged(nowPlaying);
        }
    }
}
