// Stand-in for media3 PlaybackParameters (obfuscated g0.T_2); only a listener parameter type.
package androidx.media3.common;

public final class PlaybackParameters {
}
