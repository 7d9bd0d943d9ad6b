package receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

/**
 * Shows the battery state on the player's exo_battery icon; registered for
 * ACTION_BATTERY_CHANGED. The image level is the charge in percent, and the icon is activated
 * while charging. Kinds 2 (live player) and 3 (movie player) behave alike.
 */
public final class BatteryReceiver extends BroadcastReceiver {
    public final ImageView batteryIcon;

    public BatteryReceiver(Activity host, ImageView batteryIcon, int kind) {
        this.batteryIcon = batteryIcon;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return;
        }
        int percent = level * 100 / scale;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        batteryIcon.setImageLevel(percent);
        batteryIcon.setActivated(charging);
        batteryIcon.setContentDescription(percent + "%");
    }
}
