// Stand-in for a media3 value type, probably MediaMetadata, under a renamed name (player.ItemMetadata); only a listener parameter type.
package player;

public class ItemMetadata {
}
