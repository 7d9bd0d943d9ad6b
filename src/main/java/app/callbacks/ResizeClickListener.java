/*
 * Click handler for PlayerDownloadActivity: type 0 toggles the player view's resize mode and shows
 * a message naming the new mode, and any other type delegates to the activity's static
 * handleClick.
 */
package app.callbacks;

import android.view.View;

import sudan.streambox.R;
import sudan.streambox.activity.PlayerDownloadActivity;
import utils.FileUtils;

public final class ResizeClickListener implements View.OnClickListener {
    public final int type;
    public final PlayerDownloadActivity activity;

    public ResizeClickListener(PlayerDownloadActivity playerDownloadActivity, int type) {
        this.type = type;
        this.activity = playerDownloadActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        PlayerDownloadActivity playerDownloadActivity = this.activity;
        switch (type) {
            case 0:
                int resizeMode = playerDownloadActivity.playerView.getResizeMode();
                int messageId = R.string.player_zoomed;
                // Only mode 0 switches to 4 with the full-screen message; any other mode goes back
                // to 0 with the zoomed message, so repeated taps alternate 0, 4, 0.
                if (resizeMode == 0) {
                    playerDownloadActivity.playerView.setResizeMode(4);
                    messageId = R.string.player_full_screen;
                } else {
                    playerDownloadActivity.playerView.setResizeMode(0);
                }
                FileUtils.showMessage(playerDownloadActivity.playerView, playerDownloadActivity.getString(messageId));
                return;
            default:
                PlayerDownloadActivity.handleClick(playerDownloadActivity);
                return;
        }
    }
}
