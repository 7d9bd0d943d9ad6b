package listener;

import android.app.Dialog;
import android.view.View;

import sudan.streambox.activity.CatchUpActivity;
import sudan.streambox.activity.CategoriesActivity;
import sudan.streambox.activity.NotificationsActivity;
import sudan.streambox.activity.ProfileActivity;
import sudan.streambox.activity.SelectPlayerActivity;
import sudan.streambox.activity.SignInDeviceActivity;
import sudan.streambox.concurrent.ActionTask;

/**
 * Back and close buttons of several screens. type fixes the class of target: 8 CatchUpActivity,
 * 9 CategoriesActivity, 12 NotificationsActivity, 14 ProfileActivity, 16 SelectPlayerActivity,
 * 18 SignInDeviceActivity, 23 the ActionTask holding the guide dialog.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public BackClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 8:
                CatchUpActivity.callSuperBackPressed((CatchUpActivity) target);
                break;
            case 9:
                CategoriesActivity.callSuperBackPressed((CategoriesActivity) target);
                break;
            case 12:
                ((NotificationsActivity) target).onBackPressed();
                break;
            case 14:
                ((ProfileActivity) target).onBackPressed();
                break;
            case 16:
                // Shows the exit dialog of the login picker.
                ((SelectPlayerActivity) target).onBackPressed();
                break;
            case 18:
                // Shows the OK/Cancel dialog of the device sign-in.
                ((SignInDeviceActivity) target).onBackPressed();
                break;
            case 23:
                ((Dialog) ((ActionTask) target).target).dismiss();
                break;
        }
    }
}
