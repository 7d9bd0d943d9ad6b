// Stand-in for a media3 value type, probably VideoSize, under a renamed name (player.VideoDetails); only a listener parameter type.
package player;

public class VideoDetails {
}
