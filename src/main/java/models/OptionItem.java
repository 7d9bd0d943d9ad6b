package models;

// one screen-layout choice of the multi-screen picker
public class OptionItem {
    public int imageRes;
    public String title;

    public OptionItem(int imageRes, String title) {
        this.imageRes = imageRes;
        this.title = title;
    }
}
