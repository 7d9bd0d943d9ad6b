// Stand-in for a media3 value type, probably Player.PositionInfo (obfuscated g0.Y_2); only a listener parameter type.
package g0;

public class Y_2 {
}
