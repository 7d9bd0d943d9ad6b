package sudan.streambox.activity;

import android.os.Bundle;

import app.callbacks.PlayerEventListener;
import app.callbacks.ResizeClickListener;

import sudan.streambox.R;

/**
 * Plays a finished download from its local file ("channel_url"), titled by "channel_title". There
 * is no retry: the first error stops playback.
 */
public class PlayerDownloadActivity extends BasePlayerActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        player.addListener(new PlayerEventListener(this, 0));
        findViewById(R.id.btn_movie_resize).setOnClickListener(new ResizeClickListener(this, 0));
        findViewById(R.id.btn_player_back).setOnClickListener(new ResizeClickListener(this, 1));

        play(getIntent().getStringExtra("channel_title"), getIntent().getStringExtra("channel_url"));
    }

    public static void handleClick(PlayerDownloadActivity activity) {
        activity.onBackPressed();
    }
}
