// Stand-in for a media3 value type, probably DeviceInfo (obfuscated g0.o_2); only a listener parameter type.
package g0;

public class o_2 {
}
