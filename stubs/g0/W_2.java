// Stand-in for a media3 value type, probably VideoSize or Player.Events (obfuscated g0.W_2); only a listener parameter type.
package g0;

public class W_2 {
}
