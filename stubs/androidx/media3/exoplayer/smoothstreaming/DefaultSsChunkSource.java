// Stand-in for media3 androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource (its Factory).
package androidx.media3.exoplayer.smoothstreaming;

import androidx.media3.datasource.DefaultDataSourceFactory;

/**
 * Ignores its factory, unlike media3.
 */
public final class DefaultSsChunkSource {

    public static final class Factory {
        public Factory(DefaultDataSourceFactory dataSourceFactory) {
        }
    }
}
