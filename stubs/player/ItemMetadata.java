// Stand-in for media3 MediaMetadata under a renamed name (player.ItemMetadata), a second copy of
// androidx.media3.common.MediaMetadata; only a listener parameter type.
package player;

public class ItemMetadata {
}
