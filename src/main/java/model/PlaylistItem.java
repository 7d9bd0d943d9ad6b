package model;

// one M3U entry (tvg-name, tvg-logo, group-title, stream URL); stored as JSON in json_playlist
public class PlaylistItem {
    public String name;
    public String logo;
    public String group;
    public String url;

    public PlaylistItem() {
    }

    public PlaylistItem(String name, String logo, String group, String url) {
        this.name = name;
        this.logo = logo;
        this.group = group;
        this.url = url;
    }
}
