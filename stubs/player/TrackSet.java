// Stand-in for a media3 value type, probably Tracks, under a renamed name (player.TrackSet); only a listener parameter type.
package player;

public class TrackSet {
}
