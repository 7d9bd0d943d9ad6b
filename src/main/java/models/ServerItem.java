package models;

// a DNS or server entry
public class ServerItem extends SelectorItem {
    public String serverUrl;

    public ServerItem(String label, String serverUrl) {
        super(label);
        this.serverUrl = serverUrl;
    }
}
