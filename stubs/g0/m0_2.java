// Stand-in for a media3 value type, probably TrackSelectionParameters (obfuscated g0.m0_2); only a listener parameter type.
package g0;

public class m0_2 {
}
