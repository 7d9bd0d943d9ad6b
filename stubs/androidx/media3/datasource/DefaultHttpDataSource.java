// Stand-in for media3 androidx.media3.datasource.DefaultHttpDataSource (only its Factory, whose
// settings nothing reads, as the player stand-in opens no streams).
package androidx.media3.datasource;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

public final class DefaultHttpDataSource {

    public static final class Factory {
        public Factory setUserAgent(String userAgent) {
            return this;
        }

        /** null allowed. */
        public Factory setTransferListener(DefaultBandwidthMeter transferListener) {
            return this;
        }

        public Factory setAllowCrossProtocolRedirects(boolean allow) {
            return this;
        }

        public Factory setKeepPostFor302Redirects(boolean keep) {
            return this;
        }
    }
}
