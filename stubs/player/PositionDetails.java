// Stand-in for a media3 value type, probably Player.PositionInfo, under a renamed name (player.PositionDetails); only a listener parameter type.
package player;

public class PositionDetails {
}
