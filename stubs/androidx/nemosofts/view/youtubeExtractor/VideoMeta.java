// Stand-in for the at.huber youtubeExtractor VideoMeta (androidx.nemosofts.view.youtubeExtractor.VideoMeta).
package androidx.nemosofts.view.youtubeExtractor;

/** The looked-up video; the callers read none of its details. */
public class VideoMeta {
}
