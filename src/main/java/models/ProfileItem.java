package models;

// a login-method tile: icon, "special" badge and title
public class ProfileItem {
    public String name;
    public Boolean special;
    public int iconRes;

    public ProfileItem(int iconRes, boolean special, String name) {
        this.iconRes = iconRes;
        this.special = special;
        this.name = name;
    }
}
