/*
 * Bundles three public text fields set by the constructor; nothing checks them, so any may be
 * null.
 */
package models;

// a server notification
public class NotificationItem {
    public String title;
    public String subtitle;
    public String description;

    public NotificationItem(String title, String subtitle, String description) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }
}
