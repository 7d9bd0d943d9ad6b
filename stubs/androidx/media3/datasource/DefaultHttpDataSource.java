// Stand-in for media3 androidx.media3.datasource.DefaultHttpDataSource (only its Factory, which
// stores the HTTP settings).
package androidx.media3.datasource;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

public final class DefaultHttpDataSource {

    public static final class Factory {
        public String userAgent;
        public DefaultBandwidthMeter transferListener;
        public boolean allowCrossProtocolRedirects;
        public boolean keepPostFor302Redirects;

        public Factory() {
        }

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        /** null allowed. */
        public Factory setTransferListener(DefaultBandwidthMeter transferListener) {
            this.transferListener = transferListener;
            return this;
        }

        public Factory setAllowCrossProtocolRedirects(boolean allow) {
            this.allowCrossProtocolRedirects = allow;
            return this;
        }

        public Factory setKeepPostFor302Redirects(boolean keep) {
            this.keepPostFor302Redirects = keep;
            return this;
        }
    }
}
