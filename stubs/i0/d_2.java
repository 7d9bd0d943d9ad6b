// Stand-in for media3 CueGroup (obfuscated i0.d_2); only a listener parameter type.
package i0;

public class d_2 {
}
