package models;

// a saved single-URL stream (table tbl_single_stream)
public class StreamItem {
    public String title;
    public String url;

    public StreamItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
