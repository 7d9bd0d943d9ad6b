// Stand-in for media3 Cue; only the element type of a listener parameter.
package androidx.media3.common.text;

public final class Cue {
}
