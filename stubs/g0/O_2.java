// Stand-in for a media3 value type, probably Metadata (obfuscated g0.O_2); only a listener parameter type.
package g0;

public class O_2 {
}
