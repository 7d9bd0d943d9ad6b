// Stand-in for com.google.android.gms.ads.AdView (renamed).
package ads;

import android.content.Context;

public class BannerView extends BaseBannerView {
    public BannerView(Context context) {
        super(context);
    }
}
