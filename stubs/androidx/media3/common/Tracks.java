// Stand-in for media3 Tracks (obfuscated g0.p0_2); only a listener parameter type.
package androidx.media3.common;

public final class Tracks {
}
