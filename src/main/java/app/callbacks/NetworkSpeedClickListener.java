/*
 * Click handler for NetworkSpeedActivity: type 0 acts as a back press, and any other type starts a
 * speed test when a network is available or shows a short no-internet toast otherwise.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;


import network.NetworkUtils;
import speedtest.SpeedTestTask;
import sudan.streambox.R;
import sudan.streambox.activity.NetworkSpeedActivity;

public final class NetworkSpeedClickListener implements View.OnClickListener {
    public final int type;
    public final NetworkSpeedActivity activity;

    public NetworkSpeedClickListener(NetworkSpeedActivity networkSpeedActivity, int type) {
        this.type = type;
        this.activity = networkSpeedActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        NetworkSpeedActivity networkSpeedActivity = this.activity;
        switch (type) {
            case 0:
                networkSpeedActivity.onBackPressed();
                return;
            default:
                // Connectivity is checked first so the speed test never starts offline; the task
                // receives ScreenCallbacks type 17 and is executed with an empty argument array.
                if (NetworkUtils.isNetworkAvailable(networkSpeedActivity)) {
                    new SpeedTestTask(new ScreenCallbacks(17, networkSpeedActivity)).execute(new String[0]);
                    return;
                } else {
                    Toast.makeText(networkSpeedActivity, networkSpeedActivity.getString(R.string.err_no_internet), Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
