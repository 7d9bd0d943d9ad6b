// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (renamed).
package interstitial;

import android.app.Activity;

public abstract class InterstitialAdBase {
    /**
     * Shows nothing in this stub, unlike the real interstitial ad, whose show displays the ad full
     * screen over the activity.
     */
    public void show(Activity activity) {
    }
}
