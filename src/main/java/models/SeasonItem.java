package models;

// a season row; seasonId "0" rows do nothing when clicked
public class SeasonItem {
    public String seasonId;
    public String name;

    public SeasonItem(String seasonId, String name) {
        this.seasonId = seasonId;
        this.name = name;
    }
}
