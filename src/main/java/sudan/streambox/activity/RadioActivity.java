/*
 * Plays one radio stream in an ExoPlayer built from the channel_url extra with the provider's user
 * agent, and keeps a play/pause button in step with the player's play-when-ready flag. The player
 * and the screen are kept in static fields so other code can reach the running radio. onCreate
 * sets both fields and starts playback; onDestroy gives up the audio focus, releases the player
 * and clears radioPlayer.
 */
package sudan.streambox.activity;

import android.media.AudioManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import app.callbacks.RadioAudioFocusListener;

import provider.ProviderApi;

import sudan.streambox.R;
import sudan.streambox.util.player.MediaSourceBuilder;

/**
 * Plays the radio stream of the "channel_url" extra, titled by "channel_title", with a play/pause
 * button. It pauses when another app takes the audio focus (RadioAudioFocusListener) and when a
 * call rings or is answered (PhoneStateReceiver, through radioPlayer).
 */
public class RadioActivity extends ScreenActivity {

    public static ExoPlayer exoPlayer;
    // the shown radio screen, whose play state PhoneStateReceiver reads and sets
    public static RadioActivity radioPlayer;

    public ImageView playButton;
    public AudioManager audioManager;
    public RadioAudioFocusListener focusListener;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_radio;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.text_title)).setText(getIntent().getStringExtra("channel_title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        playButton = findViewById(R.id.btn_play_pause);
        playButton.setOnClickListener(v -> togglePlayback());

        radioPlayer = this;
        exoPlayer = new ExoPlayer.Builder(this).build();
        exoPlayer.setMediaSource(new MediaSourceBuilder(this, new ProviderApi(this).getUserAgent())
                .build(getIntent().getStringExtra("channel_url")));
        exoPlayer.prepare();

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        focusListener = new RadioAudioFocusListener(this);
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // Playback starts whatever requestAudioFocus returned; setPlaying also switches the button
        // icon to pause.
        setPlaying(true);
    }

    /**
     * This is the requested state, not whether sound is coming out: it stays true while the stream
     * buffers.
     */
    public final boolean isPlaying() {
        return exoPlayer.getPlayWhenReady();
    }

    public final void setPlaying(boolean playing) {
        exoPlayer.setPlayWhenReady(playing);
        // The icon shows the action the next tap will take: pause while playing, play while
        // paused.
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public final void togglePlayback() {
        setPlaying(!isPlaying());
    }

    @Override
    public final void onDestroy() {
        audioManager.abandonAudioFocus(focusListener);
        exoPlayer.stop();
        exoPlayer.release();
        // Clearing radioPlayer stops PhoneStateReceiver from reaching this closed screen, while
        // exoPlayer still refers to the released player.
        radioPlayer = null;
        super.onDestroy();
    }
}
