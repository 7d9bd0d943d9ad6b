package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import config.AppConstants;

import sudan.streambox.activity.InterstitialActivity;

/**
 * Clicks of the custom interstitial: type 0 (the ad image) opens the ad link in another app and
 * closes the ad, type 1 (the close view) only closes it.
 */
public final class AdClickListener implements View.OnClickListener {
    public final int type;
    public final InterstitialActivity activity;

    public AdClickListener(InterstitialActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.customAdLinkUrl)));
                this.activity.finish();
                break;
            default:
                this.activity.finish();
                break;
        }
    }
}
