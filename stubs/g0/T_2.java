// Stand-in for a media3 value type, probably PlaybackParameters (obfuscated g0.T_2); only a listener parameter type.
package g0;

public class T_2 {
}
