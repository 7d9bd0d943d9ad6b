// Stand-in for a media3 value type, probably Metadata, under a renamed name (player.MetadataInfo); only a listener parameter type.
package player;

public class MetadataInfo {
}
