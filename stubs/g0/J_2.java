// Stand-in for a media3 value type, probably MediaItem (obfuscated g0.J_2); only a listener parameter type.
package g0;

public class J_2 {
}
