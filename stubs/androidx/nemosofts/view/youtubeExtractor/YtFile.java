// Stand-in for the at.huber youtubeExtractor YtFile (androidx.nemosofts.view.youtubeExtractor.YtFile).
package androidx.nemosofts.view.youtubeExtractor;

/** One format of a video: the direct stream URL. */
public class YtFile {
    public final String url;

    public YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
