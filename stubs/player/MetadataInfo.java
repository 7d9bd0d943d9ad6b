// Stand-in for media3 Metadata under a renamed name (player.MetadataInfo), a second copy of
// androidx.media3.common.Metadata; only a listener parameter type.
package player;

public class MetadataInfo {
}
