// Stand-in for media3 Metadata (obfuscated g0.O_2); only a listener parameter type.
package androidx.media3.common;

public final class Metadata {
}
