// Stand-in for a checkNotNull helper (gms or Guava Preconditions, renamed).
package checks;

public class Preconditions {
    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
