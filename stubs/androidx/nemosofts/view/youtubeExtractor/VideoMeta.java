// Stand-in for the at.huber youtubeExtractor VideoMeta (androidx.nemosofts.view.youtubeExtractor.VideoMeta).
package androidx.nemosofts.view.youtubeExtractor;

/** The looked-up video's id and title. */
public class VideoMeta {
    public final String videoId;
    public final String title;

    public VideoMeta(String videoId, String title) {
        this.videoId = videoId;
        this.title = title;
    }
}
