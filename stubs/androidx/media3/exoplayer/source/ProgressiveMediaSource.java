// Stand-in for media3 androidx.media3.exoplayer.source.ProgressiveMediaSource (its Factory).
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.extractor.DefaultExtractorsFactory;

/**
 * Ignores both factories, unlike media3; sources only hold the item.
 */
public final class ProgressiveMediaSource {

    public static final class Factory {
        public Factory(DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory) {
        }

        public MediaSource createMediaSource(MediaItem mediaItem) {
            return new MediaSource(mediaItem);
        }
    }
}
