// Stand-in for media3 androidx.media3.exoplayer.smoothstreaming.SsMediaSource (its Factory).
package androidx.media3.exoplayer.smoothstreaming;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * Ignores both factories, unlike media3; sources only hold the item.
 */
public final class SsMediaSource {

    public static final class Factory {
        public Factory(DefaultSsChunkSource.Factory chunkSourceFactory, DefaultDataSourceFactory manifestDataSourceFactory) {
        }

        public MediaSource createMediaSource(MediaItem mediaItem) {
            return new MediaSource(mediaItem);
        }
    }
}
