// Stand-in for a media3 value type, probably MediaItem, under a renamed name (player.MediaEntry); only a listener parameter type.
package player;

public class MediaEntry {
}
