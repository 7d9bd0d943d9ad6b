// Stand-in for okhttp3's RealCall (obfuscated): Y = canceled.
package h8;

public class h_2 {
    public boolean Y;
}
