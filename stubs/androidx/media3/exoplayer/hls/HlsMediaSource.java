// Stand-in for media3 androidx.media3.exoplayer.hls.HlsMediaSource (its Factory).
package androidx.media3.exoplayer.hls;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * Ignores its factory, unlike media3; sources only hold items.
 */
public final class HlsMediaSource {

    public static final class Factory {
        public Factory(DefaultDataSourceFactory dataSourceFactory) {
        }

        public MediaSource createMediaSource(MediaItem mediaItem) {
            return new MediaSource(mediaItem);
        }
    }
}
