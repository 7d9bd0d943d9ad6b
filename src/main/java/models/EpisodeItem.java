/*
 * Plain value holder: four public strings set by the constructor without checks, so any of them
 * may be null or empty.
 */
package models;

// an episode of a series season
public class EpisodeItem {
    public String id;
    public String title;
    public String containerExtension;
    public String cover;

    public EpisodeItem(String id, String title, String containerExtension, String cover) {
        this.id = id;
        this.title = title;
        this.containerExtension = containerExtension;
        this.cover = cover;
    }
}
