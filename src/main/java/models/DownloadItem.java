package models;

import java.io.Serializable;

/**
 * A download queue entry and record (table download_movie). title, itemId, downloadUrl and path
 * are fixed aliases of name, streamId and videoUrl; path is the source of the file extension.
 */
public class DownloadItem implements Serializable {
    public final String name;
    public final String streamId;
    public String streamIcon;
    public final String videoUrl;
    public final String container;
    public String tempName;
    // the local file of a finished download
    public String url;

    public final String title;
    public final String itemId;
    public final String downloadUrl;
    public final String path;

    public DownloadItem(String name, String streamId, String streamIcon, String videoUrl, String container) {
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.videoUrl = videoUrl;
        this.container = container;
        this.title = name;
        this.itemId = streamId;
        this.downloadUrl = videoUrl;
        this.path = videoUrl;
    }
}
