package models;

/**
 * A live, VOD or playlist stream row. Playlist entries keep the full stream URL in streamId. It
 * is a CategoryItem so that live search results can pass through category lists.
 */
public class ChannelItem extends CategoryItem {
    public String streamId;
    public String icon;
    public String rating;
    // the panel's stream_type: "radio_streams" marks a radio station
    public String streamType = "";

    public ChannelItem(String name, String streamId, String icon, String rating) {
        super(streamId, name);
        this.streamId = streamId;
        this.icon = icon;
        this.rating = rating;
    }
}
