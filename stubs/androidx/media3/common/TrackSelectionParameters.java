// Stand-in for media3 TrackSelectionParameters (obfuscated g0.m0_2); only a listener parameter type.
package androidx.media3.common;

public class TrackSelectionParameters {
}
