// Stand-in for media3 androidx.media3.exoplayer.source.MediaSource: the item and its content type
// (a C.TYPE_* value), as built by the source factories for the ExoPlayer stand-in.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

public class MediaSource {
    public final MediaItem mediaItem;
    public final int contentType;

    public MediaSource(MediaItem mediaItem, int contentType) {
        this.mediaItem = mediaItem;
        this.contentType = contentType;
    }
}
