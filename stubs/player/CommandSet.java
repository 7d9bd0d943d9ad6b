// Stand-in for a media3 value type, probably Player.Commands, under a renamed name (player.CommandSet); only a listener parameter type.
package player;

public class CommandSet {
}
