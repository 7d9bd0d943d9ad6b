// Stand-in for media3 AudioAttributes (obfuscated g0.g_2); only a listener parameter type.
package androidx.media3.common;

public final class AudioAttributes {
}
