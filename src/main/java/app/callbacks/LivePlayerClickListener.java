/*
 * Handles the live player's controls, working on the channel list and current index held in
 * AppConstants (liveList and playPosition). Retry shows loading and replays. Resize and close act
 * on the view, and play/pause flips the player. Favourite toggles the channel's row in fav_live,
 * multi-screen hands the current stream to MultipleScreenActivity, and previous and next move
 * playPosition with wrap-around before replaying. Each case that indexes liveList assumes
 * playPosition is in range; only previous and next check for an empty list.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.media3.ui.PlayerControlView;

import app.dialogs.AppDialogHelper;
import app.task.MultiModeTask;
import config.AppConstants;
import sudan.streambox.R;
import sudan.streambox.activity.MultipleScreenActivity;
import sudan.streambox.activity.PlayerLiveActivity;

/**
 * Click handler for the live player. kind chooses the button action: 9 opens the report dialog,
 * and any other value above 7 opens the settings dialog.
 */
public final class LivePlayerClickListener implements View.OnClickListener {

    public final int kind;
    public final PlayerLiveActivity activity;

    public LivePlayerClickListener(PlayerLiveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // The thumbnail is hidden and the progress bar shown before replay_stream;
            // PlayerEventListener kind 2 hides the bar again once the player reports ready.
            case 0: {
                activity.thumbnailView.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.replay_stream();
                break;
            }
            case 1: {
                // Mode 0 switches to 4 and any other mode returns to 0, with a short message on
                // the player view for each switch.
                if (activity.playerView.getResizeMode() == 0) {
                    activity.playerView.setResizeMode(4);
                    utils.FileUtils.showMessage(activity.playerView, activity.getString(R.string.player_full_screen));
                } else {
                    activity.playerView.setResizeMode(0);
                    utils.FileUtils.showMessage(activity.playerView, activity.getString(R.string.player_zoomed));
                }
                break;
            }
            case 2: activity.finish();
                break;
            case 3: {
                // Flips getPlayWhenReady(), then picks the icon from the value read back
                // afterwards.
                activity.player.setPlayWhenReady(!activity.player.getPlayWhenReady());
                activity.exoOverlay.setImageResource(Boolean.TRUE.equals(activity.player.getPlayWhenReady()) ? R.drawable.ic_exo_play_check : R.drawable.ic_exo_play);
                break;
            }
            case 4: {
                // Favourite state is keyed by the current channel's streamId in the fav_live
                // table. The outer check picks remove or add, and the icon and toast are updated
                // to match.
                if (Boolean.TRUE.equals(activity.dbHelper.isFavourite("fav_live", AppConstants.liveList.get(AppConstants.playPosition).streamId))) {
                    String streamId = AppConstants.liveList.get(AppConstants.playPosition).streamId;
                    try {
                        if (Boolean.TRUE.equals(activity.dbHelper.isFavourite("fav_live", streamId))) {
                            // Deletes every fav_live row whose stream_id matches, so duplicates
                            // are removed together.
                            activity.dbHelper.db.delete("fav_live", "stream_id=?", new String[]{streamId});
                        }
                    } catch (Exception e) {
                        // A database failure during removal is rethrown unchecked, which ends the
                        // click with an exception instead of updating the icon.
                        throw new RuntimeException(e);
                    }
                    activity.exoFavorite.setImageResource(R.drawable.ic_fav);
                    Toast.makeText(activity, activity.getString(R.string.fav_removed), Toast.LENGTH_SHORT).show();
                } else {
                    // Adds the whole current channel entry rather than just its id, then switches
                    // to the blue icon.
                    activity.dbHelper.addToFavourite("fav_live", AppConstants.liveList.get(AppConstants.playPosition), 0);
                    activity.exoFavorite.setImageResource(R.drawable.ic_fav_blue);
                    Toast.makeText(activity, activity.getString(R.string.fav_added), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 5: {
                Intent intent = new Intent(activity, MultipleScreenActivity.class);
                // is_player and stream_id tell MultipleScreenActivity which stream is open;
                // finish() then takes this player off the back stack.
                intent.putExtra("is_player", true);
                intent.putExtra("stream_id", AppConstants.liveList.get(AppConstants.playPosition).streamId);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 6: {
                // The network is checked before the index moves, so with no network playPosition
                // stays unchanged and only a toast shows.
                if (!AppConstants.liveList.isEmpty()) {
                    if (network.NetworkUtils.isNetworkAvailable(activity)) {
                        // Step back, wrapping around to the last channel
                        if (AppConstants.playPosition > 0) {
                            AppConstants.playPosition = AppConstants.playPosition - 1;
                        } else {
                            // Example: with 5 channels at position 0, previous goes to 4.
                            AppConstants.playPosition = AppConstants.liveList.size() - 1;
                        }
                        activity.replay_stream();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 7: {
                if (!AppConstants.liveList.isEmpty()) {
                    if (network.NetworkUtils.isNetworkAvailable(activity)) {
                        // Step forward, wrapping around to the first channel
                        if (AppConstants.playPosition < AppConstants.liveList.size() - 1) {
                            AppConstants.playPosition++;
                        } else {
                            // Example: with 5 channels at position 4, next goes to 0.
                            AppConstants.playPosition = 0;
                        }
                        activity.replay_stream();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 9: {
                // Send posts the text as a report on the playing channel for the signed-in user;
                // the server's answer shows as a toast.
                EditText field = new EditText(activity);
                // The lambda reads the EditText and the channel name when Send is tapped, not when
                // the dialog is built. buildReportRequest gets the action post_report, the channel
                // name, the text, and the stored username and password. MultiModeTask sends the
                // request, and ScreenCallbacks kind 24 handles the reply.
                new AlertDialog.Builder(activity).setTitle(R.string.report).setView(field)
                        .setPositiveButton(R.string.send, (dialog, which) -> new MultiModeTask(new ScreenCallbacks(24, activity),
                                new AppDialogHelper(activity, 2).buildReportRequest("post_report", AppConstants.liveList.get(AppConstants.playPosition).name,
                                        field.getText().toString(), activity.settings.getUsername(), activity.settings.getPassword())).execute())
                        .show();
                break;
            }
            default: {
                PlayerControlView controller = activity.playerView.controller;
                if (controller != null) controller.hide();
                activity.settingsDialog.showDialog();
                break;
            }
        }
    }
}
