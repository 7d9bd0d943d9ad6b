// Stand-in for com.google.android.gms.ads.AdRequest.Builder (renamed).
package ads;

import android.os.Bundle;

public class AdRequestBuilder {
    public AdRequestBuilder(int kind) {
    }

    /**
     * Drops the extras; the real builder carries them into the built request.
     */
    public AdRequestBuilder addExtras(Bundle extras) {
        return this;
    }
}
