package sudan.streambox.activity;

import android.os.Bundle;
import android.widget.Toast;

import app.callbacks.PlayerEventListener;
import app.callbacks.SingleUrlPlayerClickListener;

import network.NetworkUtils;

import sudan.streambox.R;

/**
 * Plays the URL of the "channel_url" extra as it is, titled by "channel_title": playlist entries,
 * saved single streams and trailers. A failing stream is retried up to 5 times.
 */
public class PlayerSingleURLActivity extends BasePlayerActivity {

    public String channelTitle, channelUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        channelTitle = getIntent().getStringExtra("channel_title");
        channelUrl = getIntent().getStringExtra("channel_url");

        player.addListener(new PlayerEventListener(this, 4));
        findViewById(R.id.btn_movie_resize).setOnClickListener(new SingleUrlPlayerClickListener(this, 0));
        findViewById(R.id.btn_player_back).setOnClickListener(new SingleUrlPlayerClickListener(this, 1));

        playStream();
    }

    /**
     * Without network only a toast shows and nothing is played.
     */
    public final void playStream() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            play(channelTitle, channelUrl);
        } else {
            Toast.makeText(this, getString(R.string.turn_on_internet_for_next_page), Toast.LENGTH_SHORT).show();
        }
    }

    public static void handleClick(PlayerSingleURLActivity activity) {
        activity.onBackPressed();
    }
}
