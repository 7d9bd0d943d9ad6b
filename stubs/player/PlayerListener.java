// Stand-in for media3 Player.Listener under a renamed name (player.PlayerListener), the listener of
// engine.ScreenPlayer. ScreenPlayer calls onStateChanged, onPlayingChanged and onError.
package player;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.CueGroup;

import java.util.List;

/**
 * Every method is abstract in this stub, so an implementing class must define all of them, whereas
 * media3's Player.Listener gives each method an empty default body.
 */
public interface PlayerListener {
    void onLevelChanged(int value, boolean flag);

    void onGainChanged(float value);

    void onModeChanged(int value);

    void onTracksUpdated(Tracks tracks);

    void onCommandsUpdated(CommandSet commandSet);

    void onItemMetadata(ItemMetadata itemMetadata);

    void onParametersChanged(PlaybackParameters parameters);

    void onDeviceUpdated(DeviceDetails deviceDetails);

    void onActiveChanged(boolean flag);

    void onSizeChanged(int width, int height);

    void onMetadataUpdated(MetadataInfo metadataInfo);

    void onCaptions(CueGroup cueGroup);

    void onFlagChanged(boolean flag);

    void onSettingsChanged(SettingsInfo settingsInfo);

    void onReasonChanged(int value);

    void onError(PlaybackException error);

    void onRepeatChanged(int value);

    void onItemTransition(MediaItem mediaItem, int reason);

    void onVideoChanged(VideoDetails videoDetails);

    void onSessionChanged(int value);

    void onPositionJump(int reason, PositionDetails oldPosition, PositionDetails newPosition);

    void onAttributesChanged(AudioSettings audioSettings);

    void onFormatChanged(FormatInfo formatInfo);

    void onLoadingChanged(boolean flag);

    void onFirstFrame();

    void onErrorChanged(PlaybackException error);

    void onPlayingChanged(boolean isPlaying);

    void onListChanged(List<?> list);

    /** The playback state changed: 1 idle, 2 buffering, 3 ready, 4 ended. */
    void onStateChanged(int state, boolean playWhenReady);
}
