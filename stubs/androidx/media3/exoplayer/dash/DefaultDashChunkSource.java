// Stand-in for media3 androidx.media3.exoplayer.dash.DefaultDashChunkSource (its Factory).
package androidx.media3.exoplayer.dash;

import androidx.media3.datasource.DefaultDataSourceFactory;

/**
 * Ignores its factory, unlike media3.
 */
public final class DefaultDashChunkSource {

    public static final class Factory {
        public Factory(DefaultDataSourceFactory dataSourceFactory) {
        }
    }
}
