// Stand-in for an R8-outlined helper: a StringBuilder that starts with s.
package strings;

public class StringBuilders {
    public static StringBuilder startWith(String s) {
        return new StringBuilder(s);
    }
}
