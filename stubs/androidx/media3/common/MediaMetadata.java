// Stand-in for media3 MediaMetadata (obfuscated g0.M_2); only a listener parameter type.
package androidx.media3.common;

public final class MediaMetadata {
}
