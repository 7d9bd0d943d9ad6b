package models;

// one settings tile; name equals the string the click handler compares
public class SettingItem {
    public String name;
    public String detail;
    public int iconRes;

    public SettingItem(String name, String detail, int iconRes) {
        this.name = name;
        this.detail = detail;
        this.iconRes = iconRes;
    }
}
