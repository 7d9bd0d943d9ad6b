package models;

// one row of a choice dialog
public class ChoiceItem {
    public String title;

    public ChoiceItem(String title) {
        this.title = title;
    }
}
