package sudan.streambox.util.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import sudan.streambox.R;

import utils.FileUtils;

/**
 * Player settings of the live and episode players: a list of the resize modes. The picked mode is
 * applied to the player view at once.
 */
public class PlayerSettingsDialog implements DialogInterface.OnClickListener {

    public static final String[] LABELS = {"Fit", "Fill", "Zoom"};
    // media3 resize modes: 0 fit, 3 fill, 4 zoom
    public static final int[] MODES = {0, 3, 4};

    public final Activity activity;
    public final CustomPlayerView playerView;
    public AlertDialog dialog;

    public PlayerSettingsDialog(Activity activity, CustomPlayerView playerView) {
        this.activity = activity;
        this.playerView = playerView;
    }

    public final void showDialog() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.player_setting))
                .setItems(LABELS, this)
                .show();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        playerView.setResizeMode(MODES[which]);
        FileUtils.showMessage(playerView, LABELS[which]);
        dialogInterface.dismiss();
    }
}
