package models;

/**
 * A category row. The ids "01" and "02" are the fixed first rows (Favorite / Recent, or Default /
 * Top rated on the filter screen).
 */
public class CategoryItem {
    public String id;
    public String name;

    public CategoryItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
