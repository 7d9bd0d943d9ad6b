// Stand-in for a media3 value type under a renamed name (player.VideoDetails): by the listener's
// parameter types, VideoDetails and FormatInfo are Player.Events and Timeline, which is which is
// unclear; only a listener parameter type.
package player;

public class VideoDetails {
}
