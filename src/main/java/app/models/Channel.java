package app.models;

// an EPG programme row; only the title is kept
public class Channel {
    public String title;

    public Channel(String title) {
        this.title = title;
    }
}
