// Stand-in for a Preconditions class (obfuscated): i = checkNotNull.
package r4;

import checks.Preconditions;

public class b_2 {
    public static void i(Object reference) {
        Preconditions.checkNotNull(reference);
    }
}
