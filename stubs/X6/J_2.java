// Stand-in for kotlin.jvm.internal.Intrinsics (obfuscated): l = checkNotNullParameter.
package X6;

public class J_2 {
    public static void l(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
