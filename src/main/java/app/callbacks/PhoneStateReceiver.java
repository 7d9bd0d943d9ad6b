/*
 * Pauses the radio player when a phone call rings or is answered, judged from the broadcast's
 * "state" extra.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import sudan.streambox.activity.RadioActivity;

public final class PhoneStateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String stringExtra = intent.getStringExtra("state");
        // A missing state extra or radio player makes this block throw; the exception is printed
        // and playback is left as it is.
        try {
            if (RadioActivity.radioPlayer.isPlaying() && (stringExtra.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) || stringExtra.equals(TelephonyManager.EXTRA_STATE_RINGING))) {
                RadioActivity.radioPlayer.setPlaying(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
