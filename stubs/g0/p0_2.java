// Stand-in for a media3 value type, probably Tracks (obfuscated g0.p0_2); only a listener parameter type.
package g0;

public class p0_2 {
}
