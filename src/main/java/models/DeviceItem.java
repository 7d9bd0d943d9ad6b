package models;

// an account reached through this device's id
public class DeviceItem {
    public String url;
    public String userName;
    public String password;

    protected DeviceItem(String url, String userName, String password) {
        this.url = url;
        this.userName = userName;
        this.password = password;
    }
}
