package models;

// userType "xui" logs in as "one_ui", any other as "stream"
public class DeviceUserItem extends DeviceItem {
    public String id;
    public String userType;

    public DeviceUserItem(String id, String userType, String url, String userName, String password) {
        super(url, userName, password);
        this.id = id;
        this.userType = userType;
    }
}
