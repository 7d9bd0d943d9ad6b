// Stand-in for a media3 value type, probably Timeline (obfuscated g0.k0_2); only a listener parameter type.
package g0;

public class k0_2 {
}
