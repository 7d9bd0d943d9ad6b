// Stand-in for media3 CueGroup (obfuscated i0.d_2); only a listener parameter type.
package androidx.media3.common.text;

public final class CueGroup {
}
