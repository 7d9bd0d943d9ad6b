// Stand-in for a media3 value type (which one is unclear), under a renamed name (player.FormatInfo); only a listener parameter type.
package player;

public class FormatInfo {
}
