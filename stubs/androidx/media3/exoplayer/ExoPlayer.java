// Stand-in for media3 androidx.media3.exoplayer.ExoPlayer: a plain player that keeps its state and
// calls its Player.Listener listeners; it renders and fetches nothing.
package androidx.media3.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Playback states: 1 idle, 2 buffering, 3 ready, 4 ended. prepare() (or a new source on a prepared
 * player) moves to 2 at once and to 3 in a task posted to the main looper, so a listener added right
 * after prepare() still sees "ready", and Robolectric tests reach it by idling the main looper. A
 * source whose URI scheme no media3 data source opens fails there instead, with onPlayerError. The
 * position advances with SystemClock while playing. Tests drive the rest with fail(...) and end().
 *
 * Listener calls: onPlayerStateChanged(playWhenReady, state) on each state change,
 * onIsPlayingChanged(isPlaying) when playing starts or stops, onPlayerError(error) on an error.
 * They go through stateChanged, playingChanged and fail, which engine.ScreenPlayer overrides to
 * call its own listeners.
 */
public class ExoPlayer implements Player {
    private static final List<String> SCHEMES = Arrays.asList("http", "https", "rtsp", "rtmp", "udp",
            "file", "content", "asset", "data", "android.resource");

    public final ArrayList<Player.Listener> listeners = new ArrayList<>();
    public MediaSource mediaSource;
    public boolean playWhenReady;
    public int playbackState = STATE_IDLE;
    public boolean released;
    private boolean playing;
    private long positionMs;
    private long playingSinceMs;
    /** Raised on every new load, stop and release, so a posted "ready" of an older load is dropped. */
    private int loadCount;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected ExoPlayer() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new ExoPlayer();
        }
    }

    @Override
    public void addListener(Player.Listener listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    /** Replaces the source from position 0; a prepared player loads the new one at once. */
    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        positionMs = 0;
        playingSinceMs = SystemClock.elapsedRealtime();
        if (playbackState != STATE_IDLE) {
            load();
        }
    }

    @Override
    public void prepare() {
        if (playbackState == STATE_IDLE && mediaSource != null && !released) {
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
            Uri uri = mediaSource.mediaItem.uri;
            String scheme = uri == null ? null : uri.getScheme();
            if (scheme != null && SCHEMES.contains(scheme.toLowerCase())) {
                setState(STATE_READY);
            } else {
                cannotOpen(uri);
            }
        });
    }

    /** No media3 data source opens the URI's scheme: a playback error. */
    protected void cannotOpen(Uri uri) {
        fail(new PlaybackException("Source error: cannot open " + uri, null,
                PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        updatePlaying();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public boolean isPlaying() {
        return playbackState == STATE_READY && playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        playingSinceMs = SystemClock.elapsedRealtime();
    }

    @Override
    public long getCurrentPosition() {
        return playing ? positionMs + SystemClock.elapsedRealtime() - playingSinceMs : positionMs;
    }

    /** Back to idle; the source and position stay, so prepare() can load it again. */
    @Override
    public void stop() {
        loadCount++;
        setState(STATE_IDLE);
    }

    /** Stops and drops the listeners; the player is not used after this. */
    @Override
    public void release() {
        stop();
        released = true;
        listeners.clear();
    }

    /**
     * A playback error: the player goes idle and the listeners get onPlayerError(error). The player
     * calls it for a source it cannot open; tests call it to drive the error path.
     */
    public void fail(PlaybackException error) {
        stop();
        for (Player.Listener listener : new ArrayList<>(listeners)) {
            listener.onPlayerError(error);
        }
    }

    /** The end of the media: state 4. For tests of what the screens do when a video ends. */
    public void end() {
        loadCount++;
        setState(STATE_ENDED);
    }

    private void setState(int state) {
        if (state == playbackState) {
            return;
        }
        playbackState = state;
        stateChanged(state);
        updatePlaying();
    }

    protected void stateChanged(int state) {
        for (Player.Listener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    protected void playingChanged(boolean isPlaying) {
        for (Player.Listener listener : new ArrayList<>(listeners)) {
            listener.onIsPlayingChanged(isPlaying);
        }
    }

    private void updatePlaying() {
        boolean nowPlaying = isPlaying();
        if (nowPlaying == playing) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (playing) {
            positionMs += now - playingSinceMs;
        }
        playingSinceMs = now;
        playing = nowPlaying;
        playingChanged(nowPlaying);
    }
}
