package models;

// a saved account (table tbl_users); type is "xui", "stream" or "playlist"
public class UserItem {
    public String id;
    public String name;
    public String type;
    public String userName;
    public String password;
    public String url;

    public UserItem(String id, String name, String type, String userName, String password, String url) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.userName = userName;
        this.password = password;
        this.url = url;
    }
}
