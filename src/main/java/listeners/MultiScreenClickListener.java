/*
 * Dispatches on a type fixed when the listener is built, so one class serves both buttons of the
 * multi-screen settings screen.
 */
package listeners;

import android.view.View;

import sudan.streambox.activity.Setting.SettingMultiScreenActivity;

/**
 * Clicks of SettingMultiScreenActivity: type 0 closes the screen, type 1 opens the layout picker.
 */
public final class MultiScreenClickListener implements View.OnClickListener {
    public final int type;
    public final SettingMultiScreenActivity activity;

    public MultiScreenClickListener(SettingMultiScreenActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                this.activity.finish();
                break;
            // Any type other than 0 opens the picker, whose row choice ActionHandler type 21
            // handles; screenDialog must already be built.
            default:
                this.activity.screenDialog.show();
                break;
        }
    }
}
