// Stand-in for media3 androidx.media3.exoplayer.source.MediaSource: the item, as built by the
// source factories for the ExoPlayer stand-in.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

public class MediaSource {
    public final MediaItem mediaItem;

    public MediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
