/*
 * Handles the movie player's two controls. Kind 0 toggles the player view's resize mode between 0
 * and 4 with a short message, and any other kind closes the screen.
 */
package app.callbacks;

import android.view.View;

import sudan.streambox.R;
import sudan.streambox.activity.PlayerMovieActivity;

public final class MoviePlayerClickListener implements View.OnClickListener {

    public final int kind;
    public final PlayerMovieActivity activity;

    public MoviePlayerClickListener(PlayerMovieActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Any mode other than 0 counts as the zoomed state and goes back to 0 on the next
                // tap.
                if (activity.playerView.getResizeMode() == 0) {
                    activity.playerView.setResizeMode(4);
                    utils.FileUtils.showMessage(activity.playerView, activity.getString(R.string.player_full_screen));
                } else {
                    activity.playerView.setResizeMode(0);
                    utils.FileUtils.showMessage(activity.playerView, activity.getString(R.string.player_zoomed));
                }
                break;
            default: {
                activity.finish();
                break;
            }
        }
    }
}
