// Stand-in for a media3 value type, probably AudioAttributes (obfuscated g0.g_2); only a listener parameter type.
package g0;

public class g_2 {
}
