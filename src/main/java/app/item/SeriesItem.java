package app.item;

// a series row of get_series (series_id, name, cover, rating)
public class SeriesItem {
    public String id;
    public String name;
    public String cover;
    public String rating;

    public SeriesItem(String id, String name, String cover, String rating) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.rating = rating;
    }
}
