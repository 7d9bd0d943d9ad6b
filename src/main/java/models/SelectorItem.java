package models;

// the label shown in the DNS picker
public class SelectorItem {
    public String label;

    public SelectorItem(String label) {
        this.label = label;
    }
}
