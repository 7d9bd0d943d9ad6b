// Stand-in for media3 androidx.media3.exoplayer.upstream.DefaultBandwidthMeter; it measures nothing.
package androidx.media3.exoplayer.upstream;

import android.content.Context;

/**
 * The Builder ignores its Context, unlike media3.
 */
public final class DefaultBandwidthMeter {

    public static final class Builder {
        public Builder(Context context) {
        }

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter();
        }
    }
}
