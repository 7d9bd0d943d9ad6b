// Stand-in for a Preconditions class (obfuscated): i = checkNotNull.
package r4;

public class b_2 {
    public static void i(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }
}
