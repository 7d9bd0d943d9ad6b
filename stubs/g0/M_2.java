// Stand-in for a media3 value type, probably MediaMetadata (obfuscated g0.M_2); only a listener parameter type.
package g0;

public class M_2 {
}
