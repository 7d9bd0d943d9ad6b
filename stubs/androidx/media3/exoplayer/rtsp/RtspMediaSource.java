// Stand-in for media3 androidx.media3.exoplayer.rtsp.RtspMediaSource (its Factory).
package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * Built sources only hold the item.
 */
public final class RtspMediaSource {

    public static final class Factory {
        public MediaSource createMediaSource(MediaItem mediaItem) {
            return new MediaSource(mediaItem);
        }
    }
}
