/*
 * Handles the episode player's controls, with kind choosing the action. Kind 0 toggles the player
 * view's resize mode, 1 closes the screen, and 2 hands off to the activity's handleClick. Any
 * other value hides the controller and opens the settings dialog.
 */
package app.callbacks;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import sudan.streambox.R;
import sudan.streambox.activity.PlayerEpisodesActivity;

public final class EpisodesPlayerClickListener implements View.OnClickListener {

    public final int kind;
    public final PlayerEpisodesActivity activity;

    public EpisodesPlayerClickListener(PlayerEpisodesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Mode 0 switches to 4 and any other mode returns to 0, so a mode set elsewhere is
                // reset to 0 on the next tap. Each switch shows a short message on the player
                // view.
                if (activity.playerView.getResizeMode() == 0) {
                    activity.playerView.setResizeMode(4);
                    utils.FileUtils.showMessage(activity.playerView, activity.getString(R.string.player_full_screen));
                } else {
                    activity.playerView.setResizeMode(0);
                    utils.FileUtils.showMessage(activity.playerView, activity.getString(R.string.player_zoomed));
                }
                break;
            case 1: activity.finish();
                break;
            // The click is passed on with nothing changed here.
            case 2: activity.handleClick();
                break;
            default: {
                // The controller may be absent, hence the null check before hide().
                PlayerControlView controller = activity.playerView.controller;
                if (controller != null) controller.hide();
                activity.settingsDialog.showDialog();
                break;
            }
        }
    }
}
