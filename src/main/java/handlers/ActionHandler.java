package handlers;

import android.content.SharedPreferences;

import sudan.streambox.activity.PlayerLiveActivity;
import sudan.streambox.activity.Setting.SettingMultiScreenActivity;

/**
 * Holds the screen an adapter or option dialog belongs to. Adapters reach the screen through host
 * (K is the same object). onItemAction acts for the option dialogs: 18 is the exit confirm of
 * PlayerLiveActivity, 21 the layout picker of SettingMultiScreenActivity. Other types only hold
 * their host (16 NotificationsActivity, 22 SignInActivity, 23 SignInDeviceActivity, and the
 * holders built for the users, single-stream, settings and download lists).
 */
public final class ActionHandler {
    public final int type;
    public final Object host;
    public final Object K;

    public ActionHandler(int type, Object host) {
        this.type = type;
        this.host = host;
        this.K = host;
    }

    /**
     * index is the row chosen in the option dialog.
     */
    public final void onItemAction(int index) {
        switch (type) {
            case 18: {
                PlayerLiveActivity activity = (PlayerLiveActivity) host;
                // Row 0 is "Yes": the dialog closes and the player leaves.
                activity.exitDialog.dismiss();
                if (index == 0) {
                    activity.finish();
                }
                break;
            }
            case 21: {
                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) host;
                // Rows 0-4 store the layouts 1-5.
                ((SharedPreferences) activity.preferences.sharedPreferences).edit().putInt("screen_data", index + 1).apply();
                activity.updateScreenImage();
                activity.screenDialog.dismiss();
                break;
            }
        }
    }
}
