// Stand-in for okio.BufferedSource (obfuscated): q0() = inputStream.
package q8;

import java.io.InputStream;

public class s_2 {
    public final InputStream in;

    public s_2(InputStream in) {
        this.in = in;
    }

    public InputStream q0() {
        return in;
    }
}
