/*
 * Handles the single-URL player's controls. Kind 0 toggles the player view's resize mode between 0
 * and 4 and shows a short message for the new state. Any other kind passes the activity to the
 * static PlayerSingleURLActivity.handleClick.
 */
package app.callbacks;

import android.view.View;

import sudan.streambox.R;
import sudan.streambox.activity.PlayerSingleURLActivity;

public final class SingleUrlPlayerClickListener implements View.OnClickListener {

    public final int kind;
    public final PlayerSingleURLActivity activity;

    public SingleUrlPlayerClickListener(PlayerSingleURLActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Any mode other than 0 goes back to 0 on the next tap, and mode 0 moves to 4.
                if (activity.playerView.getResizeMode() == 0) {
                    activity.playerView.setResizeMode(4);
                    utils.FileUtils.showMessage(activity.playerView, activity.getString(R.string.player_full_screen));
                } else {
                    activity.playerView.setResizeMode(0);
                    utils.FileUtils.showMessage(activity.playerView, activity.getString(R.string.player_zoomed));
                }
                break;
            default: PlayerSingleURLActivity.handleClick(activity);
                break;
        }
    }
}
