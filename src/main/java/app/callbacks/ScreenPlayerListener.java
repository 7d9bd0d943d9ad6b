/*
 * Player listener for one screen of MultipleScreenActivity, chosen by the type code: 0 drives
 * player1, 1 player2, 2 player3, and any other value player4. Only two events do anything. onError
 * tears that screen down in the same steps as a long press in ScreenLongClickListener, minus the
 * icon reset, and toasts the error text. onStateChanged shows the screen's loading bar, error
 * message view and icon once the player is ready and toggles its progress view between ready and
 * buffering. Every other callback is an empty method that satisfies the interface.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.CueGroup;

import java.util.List;

import player.AudioSettings;
import player.CommandSet;
import player.DeviceDetails;
import player.FormatInfo;
import player.ItemMetadata;
import player.MetadataInfo;
import player.PlayerListener;
import player.PositionDetails;
import player.SettingsInfo;
import player.VideoDetails;
import sudan.streambox.R;
import sudan.streambox.activity.MultipleScreenActivity;

public final class ScreenPlayerListener implements PlayerListener {
    public final int type;
    public final MultipleScreenActivity activity;

    public ScreenPlayerListener(MultipleScreenActivity multipleScreenActivity, int type) {
        this.type = type;
        this.activity = multipleScreenActivity;
    }

    /**
     * Empty: this listener reacts only to errors and playback state, so this and the other
     * bodiless callbacks below are no-ops.
     */
    @Override // player.PlayerListener
    public final void onLevelChanged(int value, boolean flag) {
    }

    @Override // player.PlayerListener
    public final void onGainChanged(float value) {
    }

    @Override // player.PlayerListener
    public final void onModeChanged(int value) {
    }

    @Override // player.PlayerListener
    public final void onTracksUpdated(Tracks tracks) {
    }

    @Override // player.PlayerListener
    public final void onCommandsUpdated(CommandSet commandSet) {
    }

    @Override // player.PlayerListener
    public final void onItemMetadata(ItemMetadata itemMetadata) {
    }

    @Override // player.PlayerListener
    public final void onParametersChanged(PlaybackParameters parameters) {
    }

    @Override // player.PlayerListener
    public final void onDeviceUpdated(DeviceDetails deviceDetails) {
    }

    @Override // player.PlayerListener
    public final void onActiveChanged(boolean flag) {
    }

    @Override // player.PlayerListener
    public final void onSizeChanged(int width, int height) {
    }

    @Override // player.PlayerListener
    public final void onMetadataUpdated(MetadataInfo metadataInfo) {
    }

    @Override // player.PlayerListener
    public final void onCaptions(CueGroup cueGroup) {
    }

    @Override // player.PlayerListener
    public final void onFlagChanged(boolean flag) {
    }

    @Override // player.PlayerListener
    public final void onSettingsChanged(SettingsInfo settingsInfo) {
    }

    @Override // player.PlayerListener
    public final void onReasonChanged(int value) {
    }

    @Override // player.PlayerListener
    public final void onError(PlaybackException error) {
        // The chosen player field must be non-null here, since stop and release are called on it
        // directly; every branch returns right after its toast, so one error tears down exactly
        // one screen.
        int type = this.type;
        MultipleScreenActivity multipleScreenActivity = this.activity;
        switch (type) {
            case 0:
                // Screen one: stop before release, then hide progress, show the placeholder and
                // hide the loading bar and error views suffixed 4; the icon is left as it was.
                multipleScreenActivity.player1.stop();
                multipleScreenActivity.player1.release();
                multipleScreenActivity.progress1.setVisibility(View.GONE);
                // Showing the placeholder after hiding progress gives the screen the same empty
                // look a long press leaves.
                multipleScreenActivity.placeholder1.setVisibility(View.VISIBLE);
                multipleScreenActivity.findViewById(R.id.player_loading_bar_4).setVisibility(View.INVISIBLE);
                multipleScreenActivity.findViewById(R.id.player_error_message_4).setVisibility(View.GONE);
                // The text is the player's own error message.
                Toast.makeText(multipleScreenActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // Screen two uses views suffixed 6, the same ids ScreenLongClickListener type 0
                // clears.
                multipleScreenActivity.player2.stop();
                multipleScreenActivity.player2.release();
                multipleScreenActivity.progress2.setVisibility(View.GONE);
                multipleScreenActivity.placeholder2.setVisibility(View.VISIBLE);
                multipleScreenActivity.findViewById(R.id.player_loading_bar_6).setVisibility(View.INVISIBLE);
                multipleScreenActivity.findViewById(R.id.player_error_message_6).setVisibility(View.GONE);
                Toast.makeText(multipleScreenActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                // Screen three uses the views suffixed 3.
                multipleScreenActivity.player3.stop();
                multipleScreenActivity.player3.release();
                multipleScreenActivity.progress3.setVisibility(View.GONE);
                multipleScreenActivity.placeholder3.setVisibility(View.VISIBLE);
                multipleScreenActivity.findViewById(R.id.player_loading_bar_3).setVisibility(View.INVISIBLE);
                multipleScreenActivity.findViewById(R.id.player_error_message_3).setVisibility(View.GONE);
                Toast.makeText(multipleScreenActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            default:
                // The default catches type 3 and any other value; screen four uses the views
                // suffixed 2.
                multipleScreenActivity.player4.stop();
                multipleScreenActivity.player4.release();
                multipleScreenActivity.progress4.setVisibility(View.GONE);
                multipleScreenActivity.placeholder4.setVisibility(View.VISIBLE);
                multipleScreenActivity.findViewById(R.id.player_loading_bar_2).setVisibility(View.INVISIBLE);
                multipleScreenActivity.findViewById(R.id.player_error_message_2).setVisibility(View.GONE);
                Toast.makeText(multipleScreenActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override // player.PlayerListener
    public final void onRepeatChanged(int value) {
    }

    @Override // player.PlayerListener
    public final void onItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override // player.PlayerListener
    public final void onVideoChanged(VideoDetails videoDetails) {
    }

    @Override // player.PlayerListener
    public final void onSessionChanged(int value) {
    }

    @Override // player.PlayerListener
    public final void onPositionJump(int reason, PositionDetails oldPosition, PositionDetails newPosition) {
    }

    @Override // player.PlayerListener
    public final void onAttributesChanged(AudioSettings audioSettings) {
    }

    @Override // player.PlayerListener
    public final void onFormatChanged(FormatInfo formatInfo) {
    }

    /**
     * Loading and playing flags are ignored; the progress view is driven only by the state codes
     * in onStateChanged.
     */
    @Override // player.PlayerListener
    public final void onLoadingChanged(boolean flag) {
    }

    /**
     * Nothing happens on the first rendered frame; the screen's views become visible from
     * onStateChanged when the state reaches 3.
     */
    @Override // player.PlayerListener
    public final void onFirstFrame() {
    }

    /**
     * Teardown happens only in onError; this callback is empty, so no second stop or release comes
     * from here.
     */
    @Override // player.PlayerListener
    public final void onErrorChanged(PlaybackException error) {
    }

    @Override // player.PlayerListener
    public final void onPlayingChanged(boolean flag) {
    }

    @Override // player.PlayerListener
    public final void onListChanged(List list) {
    }

    @Override // player.PlayerListener
    public final void onStateChanged(int state, boolean flag) {
        // Only states 3 and 2 change anything, so a state such as 1 or 4 leaves every view for
        // that screen as it was.
        int type = this.type;
        MultipleScreenActivity multipleScreenActivity = this.activity;
        // State 3 means ready, state 2 means buffering
        switch (type) {
            case 0:
                // Type 0 is the only branch that clears firstLoad, so that flag follows only
                // screen one reaching the ready state.
                if (state == 3) {
                    multipleScreenActivity.findViewById(R.id.player_loading_bar_4).setVisibility(View.VISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_error_message_4).setVisibility(View.VISIBLE);
                    multipleScreenActivity.icon1.setVisibility(View.VISIBLE);
                    multipleScreenActivity.firstLoad = Boolean.FALSE;
                }
                // Worked example: a buffering event (2) shows progress1; the following ready event
                // (3) shows the bar, message view and icon and hides progress1; a later 2 shows
                // progress1 again but leaves the other views visible.
                if (state == 3) {
                    multipleScreenActivity.progress1.setVisibility(View.GONE);
                    return;
                } else {
                    if (state == 2) {
                        multipleScreenActivity.progress1.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
            case 1:
                // Screen two: same sequence with the views suffixed 6 and icon2, without touching
                // firstLoad.
                if (state == 3) {
                    multipleScreenActivity.findViewById(R.id.player_loading_bar_6).setVisibility(View.VISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_error_message_6).setVisibility(View.VISIBLE);
                    multipleScreenActivity.icon2.setVisibility(View.VISIBLE);
                }
                if (state == 3) {
                    multipleScreenActivity.progress2.setVisibility(View.GONE);
                    return;
                } else {
                    if (state == 2) {
                        multipleScreenActivity.progress2.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
            case 2:
                // Screen three: views suffixed 3 and icon3; the visibility calls come in a
                // different order from screen one but end in the same state.
                if (state == 3) {
                    multipleScreenActivity.findViewById(R.id.player_loading_bar_3).setVisibility(View.VISIBLE);
                    multipleScreenActivity.icon3.setVisibility(View.VISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_error_message_3).setVisibility(View.VISIBLE);
                }
                if (state == 3) {
                    multipleScreenActivity.progress3.setVisibility(View.GONE);
                    return;
                } else {
                    if (state == 2) {
                        multipleScreenActivity.progress3.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
            default:
                // Default branch for type 3 and any other value: screen four with the views
                // suffixed 2 and icon4.
                if (state == 3) {
                    multipleScreenActivity.findViewById(R.id.player_loading_bar_2).setVisibility(View.VISIBLE);
                    multipleScreenActivity.icon4.setVisibility(View.VISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_error_message_2).setVisibility(View.VISIBLE);
                }
                if (state == 3) {
                    multipleScreenActivity.progress4.setVisibility(View.GONE);
                    return;
                } else {
                    // A state of 2 after ready shows progress4 again but does not hide the icon or
                    // the bar and message views made visible earlier.
                    if (state == 2) {
                        multipleScreenActivity.progress4.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
        }
    }
}
