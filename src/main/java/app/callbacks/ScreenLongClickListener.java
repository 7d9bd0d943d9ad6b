/*
 * Long-click handler for MultipleScreenActivity that clears one of its four screens. The type code
 * chooses the player: 0 clears player2, 1 clears player3, 2 clears player4, and any other value
 * clears player1. Clearing stops and releases that player, hides its progress view and icon, shows
 * its placeholder, hides the screen's loading bar and error message views, and shows a "Removed"
 * toast. Every branch returns true, so the long press counts as consumed even when there is no
 * player to clear.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import engine.ScreenPlayer;
import sudan.streambox.R;
import sudan.streambox.activity.MultipleScreenActivity;

public final class ScreenLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final MultipleScreenActivity activity;

    public ScreenLongClickListener(MultipleScreenActivity multipleScreenActivity, int type) {
        this.type = type;
        this.activity = multipleScreenActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int type = this.type;
        MultipleScreenActivity multipleScreenActivity = this.activity;
        switch (type) {
            case 0: {
                // Nothing is reset when player2 is null, so a long press on an empty screen gives
                // no toast.
                ScreenPlayer player = multipleScreenActivity.player2;
                if (player != null) {
                    player.stop();
                    multipleScreenActivity.player2.release();
                    multipleScreenActivity.progress2.setVisibility(View.GONE);
                    multipleScreenActivity.placeholder2.setVisibility(View.VISIBLE);
                    // Screen two uses the views suffixed 6; ScreenPlayerListener type 1 shows and
                    // hides the same pair, so these ids must stay in step with it.
                    multipleScreenActivity.findViewById(R.id.player_loading_bar_6).setVisibility(View.INVISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_error_message_6).setVisibility(View.GONE);
                    // The icon image is reset to title_4 before it is hidden, so it shows that
                    // drawable the next time it becomes visible unless something else sets it.
                    multipleScreenActivity.icon2.setImageResource(R.drawable.title_4);
                    multipleScreenActivity.icon2.setVisibility(View.GONE);
                    Toast.makeText(multipleScreenActivity, "Removed", Toast.LENGTH_LONG).show();
                }
                return true;
            }
            case 1: {
                ScreenPlayer player = multipleScreenActivity.player3;
                if (player != null) {
                    player.stop();
                    multipleScreenActivity.player3.release();
                    multipleScreenActivity.progress3.setVisibility(View.GONE);
                    multipleScreenActivity.placeholder3.setVisibility(View.VISIBLE);
                    // player3 pairs with the loading bar and error views suffixed 3, matching
                    // ScreenPlayerListener type 2.
                    multipleScreenActivity.findViewById(R.id.player_loading_bar_3).setVisibility(View.INVISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_error_message_3).setVisibility(View.GONE);
                    multipleScreenActivity.icon3.setImageResource(R.drawable.title_4);
                    multipleScreenActivity.icon3.setVisibility(View.GONE);
                    Toast.makeText(multipleScreenActivity, "Removed", Toast.LENGTH_LONG).show();
                }
                return true;
            }
            case 2: {
                ScreenPlayer player = multipleScreenActivity.player4;
                if (player != null) {
                    player.stop();
                    multipleScreenActivity.player4.release();
                    multipleScreenActivity.progress4.setVisibility(View.GONE);
                    multipleScreenActivity.placeholder4.setVisibility(View.VISIBLE);
                    // player4 pairs with the views suffixed 2, matching the default branch of
                    // ScreenPlayerListener.
                    multipleScreenActivity.findViewById(R.id.player_loading_bar_2).setVisibility(View.INVISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_error_message_2).setVisibility(View.GONE);
                    multipleScreenActivity.icon4.setImageResource(R.drawable.title_4);
                    multipleScreenActivity.icon4.setVisibility(View.GONE);
                    Toast.makeText(multipleScreenActivity, "Removed", Toast.LENGTH_LONG).show();
                }
                return true;
            }
            default: {
                // The default covers type 3 and any other value and clears player1 with the views
                // suffixed 4, matching ScreenPlayerListener type 0.
                ScreenPlayer player = multipleScreenActivity.player1;
                if (player != null) {
                    player.stop();
                    multipleScreenActivity.player1.release();
                    multipleScreenActivity.progress1.setVisibility(View.GONE);
                    multipleScreenActivity.placeholder1.setVisibility(View.VISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_loading_bar_4).setVisibility(View.INVISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_error_message_4).setVisibility(View.GONE);
                    multipleScreenActivity.icon1.setImageResource(R.drawable.title_4);
                    multipleScreenActivity.icon1.setVisibility(View.GONE);
                    Toast.makeText(multipleScreenActivity, "Removed", Toast.LENGTH_LONG).show();
                }
                return true;
            }
        }
    }
}
