package sudan.streambox.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.media3.common.MediaItem;

import app.callbacks.ScreenClickListener;
import app.callbacks.ScreenLongClickListener;
import app.callbacks.ScreenPlayerListener;

import config.AppConstants;

import engine.ScreenPlayer;

import java.net.CookieManager;
import java.net.CookiePolicy;

import models.ChannelItem;

import provider.ProviderApi;

import sudan.streambox.R;
import sudan.streambox.util.player.CustomPlayerView;

/**
 * Up to four live channels at once, picked from the channels of the live player
 * (AppConstants.liveList). Opened from the live player with the extras is_player and stream_id,
 * that channel plays in screen 1. A tap on an empty screen picks its channel, a long tap clears it.
 * Only the screens of the layout stored as "screen_data" show: 1 = screens 1 and 2 side by side,
 * 2 = 1 above 3, 3 = 1 and 2 above 3, 4 = 1 above 3 and 4, 5 (nothing stored) = all four.
 */
public class MultipleScreenActivity extends ScreenActivity {

    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public static final int[] SCREEN_IDS = {R.id.screen_1, R.id.screen_2, R.id.screen_3, R.id.screen_4};

    public ScreenPlayer player1, player2, player3, player4;
    public View progress1, progress2, progress3, progress4;
    public View placeholder1, placeholder2, placeholder3, placeholder4;
    public ImageView icon1, icon2, icon3, icon4;
    // FALSE once screen 1 is ready
    public Boolean firstLoad = Boolean.TRUE;
    public ProviderApi settings;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_multiple_screen;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = new ProviderApi(this);
        // The multi-screen can be switched off in its settings.
        if (!((SharedPreferences) settings.sharedPreferences).getBoolean("is_screen", true)) {
            Toast.makeText(this, getString(R.string.multi_screen_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        progress1 = findViewById(R.id.progress_1);
        progress2 = findViewById(R.id.progress_2);
        progress3 = findViewById(R.id.progress_3);
        progress4 = findViewById(R.id.progress_4);
        placeholder1 = findViewById(R.id.placeholder_1);
        placeholder2 = findViewById(R.id.placeholder_2);
        placeholder3 = findViewById(R.id.placeholder_3);
        placeholder4 = findViewById(R.id.placeholder_4);
        icon1 = findViewById(R.id.icon_1);
        icon2 = findViewById(R.id.icon_2);
        icon3 = findViewById(R.id.icon_3);
        icon4 = findViewById(R.id.icon_4);

        int layout = ((SharedPreferences) settings.sharedPreferences).getInt("screen_data", 5);
        boolean[] shown = {true, layout != 2 && layout != 4, layout != 1, layout == 4 || layout == 5};
        // the lower row goes when neither of its screens shows
        ((View) findViewById(R.id.screen_3).getParent()).setVisibility(layout == 1 ? View.GONE : View.VISIBLE);
        View[] placeholders = {placeholder1, placeholder2, placeholder3, placeholder4};
        for (int i = 0; i < 4; i++) {
            findViewById(SCREEN_IDS[i]).setVisibility(shown[i] ? View.VISIBLE : View.GONE);
            placeholders[i].setOnClickListener(new ScreenClickListener(this, i));
            findViewById(SCREEN_IDS[i]).setOnClickListener(new ScreenClickListener(this, i + 4));
            // ScreenLongClickListener counts from player2: 0 clears player2, ..., 3 clears player1.
            findViewById(SCREEN_IDS[i]).setOnLongClickListener(new ScreenLongClickListener(this, (i + 3) % 4));
        }

        String streamId = getIntent().getStringExtra("stream_id");
        for (ChannelItem channel : AppConstants.liveList) {
            if (getIntent().getBooleanExtra("is_player", false) && channel.streamId.equals(streamId)) {
                play(1, channel);
                break;
            }
        }
    }

    /**
     * code 101 to 104 picks the channel of screen 1 to 4 from the live player's channels.
     */
    public final void pickChannel(int code) {
        int screen = code - 100;
        String[] names = new String[AppConstants.liveList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = AppConstants.liveList.get(i).name;
        }
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> play(screen, AppConstants.liveList.get(which)))
                .show();
    }

    /**
     * Marks screen 1 to 4 as the selected one and moves the focus to it.
     */
    public final void selectScreen(int screen) {
        for (int i = 0; i < 4; i++) {
            findViewById(SCREEN_IDS[i]).setSelected(i == screen - 1);
        }
        findViewById(SCREEN_IDS[screen - 1]).requestFocus();
    }

    /**
     * Plays channel in screen 1 to 4 with a new player, replacing the one there.
     */
    public final void play(int screen, ChannelItem channel) {
        ScreenPlayer old = screen == 1 ? player1 : screen == 2 ? player2 : screen == 3 ? player3 : player4;
        if (old != null) {
            old.stop();
            old.release();
        }
        ScreenPlayer player = new ScreenPlayer(this);
        if (screen == 1) {
            player1 = player;
        } else if (screen == 2) {
            player2 = player;
        } else if (screen == 3) {
            player3 = player;
        } else {
            player4 = player;
        }
        new View[]{placeholder1, placeholder2, placeholder3, placeholder4}[screen - 1].setVisibility(View.GONE);
        // each cell's first child is its player view
        ((CustomPlayerView) ((ViewGroup) findViewById(SCREEN_IDS[screen - 1])).getChildAt(0)).setPlayer(player);
        player.addListener(new ScreenPlayerListener(this, screen - 1));
        player.setMediaItem(MediaItem.fromUri(Uri.parse(settings.liveUrl(channel))));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public final void onDestroy() {
        for (ScreenPlayer player : new ScreenPlayer[]{player1, player2, player3, player4}) {
            if (player != null) {
                player.stop();
                player.release();
            }
        }
        super.onDestroy();
    }
}
