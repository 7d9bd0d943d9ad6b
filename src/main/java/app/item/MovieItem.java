/*
 * Holds a movie's stream id, name and file container; the constructor leaves isDownload unset, so
 * it starts false.
 */
package app.item;

// the movie_data part of get_vod_info
public class MovieItem {
    public String streamId;
    public String name;
    public String container;
    public boolean isDownload;

    public MovieItem(String streamId, String name, String container) {
        this.streamId = streamId;
        this.name = name;
        this.container = container;
    }
}
