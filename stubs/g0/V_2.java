// Stand-in for a media3 value type, probably Player.Commands (obfuscated g0.V_2); only a listener parameter type.
package g0;

public class V_2 {
}
