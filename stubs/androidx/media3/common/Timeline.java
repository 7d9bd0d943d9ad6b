// Stand-in for media3 Timeline (obfuscated g0.k0_2); only a listener parameter type.
package androidx.media3.common;

public abstract class Timeline {
}
