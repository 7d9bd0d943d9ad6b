// Stand-in for media3 ExoPlayer under its renamed name (engine.ScreenPlayer), one per multi-screen
// tile; its listeners are player.PlayerListener. It renders and fetches nothing.
package engine;

import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;

import player.PlayerListener;

/**
 * The ExoPlayer stand-in with its state rules, telling player.PlayerListener instead:
 * onStateChanged(state, playWhenReady), onPlayingChanged(isPlaying) and onError(error). Tests
 * drive the error path with fail(...).
 */
public class ScreenPlayer extends ExoPlayer {
    public final ArrayList<PlayerListener> playerListeners = new ArrayList<>();
    public MediaItem mediaItem;

    public ScreenPlayer(Context context) {
    }

    public void addListener(PlayerListener listener) {
        if (!released) {
            playerListeners.add(listener);
        }
    }

    /** Replaces the item; a prepared player loads the new one at once. */
    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        setMediaSource(new MediaSource(mediaItem));
    }

    /** Stops and drops the listeners. */
    @Override
    public void release() {
        super.release();
        playerListeners.clear();
    }

    /** A playback error: the player goes idle and the listeners get onError(error). */
    @Override
    public void fail(PlaybackException error) {
        stop();
        for (PlayerListener listener : new ArrayList<>(playerListeners)) {
            listener.onError(error);
        }
    }

    @Override
    protected void stateChanged(int state) {
        for (PlayerListener listener : new ArrayList<>(playerListeners)) {
            listener.onStateChanged(state, playWhenReady);
        }
    }

    @Override
    protected void playingChanged(boolean isPlaying) {
        for (PlayerListener listener : new ArrayList<>(playerListeners)) {
            listener.onPlayingChanged(isPlaying);
        }
    }
}
