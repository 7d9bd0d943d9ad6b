// Stand-in for media3 androidx.media3.common.Player: the playback states, the calls the app makes
// on its players, and Player.Listener (obfuscated g0.X_2) with the nested value types it names.
package androidx.media3.common;

import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import java.util.List;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    void addListener(Listener listener);

    void prepare();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    boolean isPlaying();

    int getPlaybackState();

    void seekTo(long positionMs);

    long getCurrentPosition();

    void stop();

    void release();

    /** Obfuscated g0.V_2; only a listener parameter type. */
    final class Commands {
    }

    /** Obfuscated g0.W_2; only a listener parameter type. */
    final class Events {
    }

    /** Obfuscated g0.Y_2; only a listener parameter type. */
    final class PositionInfo {
    }

    /**
     * Every method is empty by default, as in media3. The ExoPlayer stand-in calls
     * onPlayerStateChanged, onIsPlayingChanged and onPlayerError. The obfuscated name of each
     * method is noted; I, u, x, n, C, c, f, A and F keep theirs, as their parameter types fit more
     * than one media3 method.
     */
    interface Listener {
        /** E. */
        default void onEvents(Player player, Events events) {
        }

        /** j. */
        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        /** h. */
        default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }

        /** t. */
        default void onTracksChanged(Tracks tracks) {
        }

        /** onMediaMetadataChanged or onPlaylistMetadataChanged. */
        default void F(MediaMetadata value) {
        }

        /**
         * I, u and x: three of onIsLoadingChanged, onLoadingChanged, onShuffleModeEnabledChanged,
         * onSkipSilenceEnabledChanged.
         */
        default void I(boolean value) {
        }

        default void u(boolean value) {
        }

        default void x(boolean value) {
        }

        /** G. */
        default void onAvailableCommandsChanged(Commands availableCommands) {
        }

        /** D. */
        default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        }

        /** z. The playback state: STATE_IDLE, STATE_BUFFERING, STATE_READY or STATE_ENDED. */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        /**
         * n, C, c and f: four of onPlaybackStateChanged, onPlaybackSuppressionReasonChanged,
         * onRepeatModeChanged, onPositionDiscontinuity(int), onAudioSessionIdChanged.
         */
        default void n(int value) {
        }

        default void C(int value) {
        }

        default void c(int value) {
        }

        default void f(int value) {
        }

        /** onDeviceVolumeChanged(int, boolean) or onPlayWhenReadyChanged(boolean, int). */
        default void A(int value, boolean flag) {
        }

        /** P. */
        default void onIsPlayingChanged(boolean isPlaying) {
        }

        /** d. */
        default void onPlayerError(PlaybackException error) {
        }

        /** w. */
        default void onPlayerErrorChanged(PlaybackException error) {
        }

        /** q. */
        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        }

        /** b. */
        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        /** r. */
        default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        }

        /** B. */
        default void onVolumeChanged(float volume) {
        }

        /** H. */
        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        }

        /** J. */
        default void onSurfaceSizeChanged(int width, int height) {
        }

        /** v. */
        default void onRenderedFirstFrame() {
        }

        /** y. */
        default void onCues(List<Cue> cues) {
        }

        /** N. */
        default void onCues(CueGroup cueGroup) {
        }

        /** M. */
        default void onMetadata(Metadata metadata) {
        }
    }
}
