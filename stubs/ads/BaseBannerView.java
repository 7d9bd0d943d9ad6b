// Stand-in for com.google.android.gms.ads.BaseAdView (renamed): an empty view; no ad ever loads.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseBannerView extends FrameLayout {

    public BaseBannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Loads nothing, so the view stays empty.
     */
    public void loadAd(AdRequest request) {
    }
}
