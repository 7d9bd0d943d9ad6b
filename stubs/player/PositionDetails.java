// Stand-in for media3 Player.PositionInfo under a renamed name (player.PositionDetails), a second
// copy of androidx.media3.common.Player.PositionInfo; only a listener parameter type.
package player;

public class PositionDetails {
}
