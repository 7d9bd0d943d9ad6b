// Stand-in for the interstitial loader around the AdMob SDK. There is no SDK, so no ad ever loads
// and currentAd stays null.
package admanager;

import android.content.Context;

import interstitial.InterstitialAdBase;

public class InterstitialAdManager {
    public static InterstitialAdBase currentAd;

    public InterstitialAdManager(Context context) {
    }

    public void load() {
    }
}
