// Stand-in for a media3 value type, probably PlaybackParameters, under a renamed name (player.PlaybackParameters); only a listener parameter type.
package player;

public class PlaybackParameters {
}
