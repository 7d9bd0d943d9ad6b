// Stand-in for media3 Player.Commands under a renamed name (player.CommandSet), a second copy of
// androidx.media3.common.Player.Commands; only a listener parameter type.
package player;

public class CommandSet {
}
