/*
 * Pauses the radio when audio focus is lost, whether briefly or for good. It calls togglePlayback
 * only while the static RadioActivity.exoPlayer has playWhenReady set, so a paused player is never
 * toggled back on. Ducking and focus gain are ignored, and any exception is only printed.
 */
package app.callbacks;

import android.media.AudioManager;

import sudan.streambox.activity.RadioActivity;

public final class RadioAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final RadioActivity activity;

    public RadioAudioFocusListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int loseFocus) {
        if (loseFocus == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || loseFocus == AudioManager.AUDIOFOCUS_LOSS) {
            try {
                if (RadioActivity.exoPlayer.getPlayWhenReady()) {
                    activity.togglePlayback();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
