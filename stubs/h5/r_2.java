// Stand-in for Gson's JsonIOException (obfuscated).
package h5;

public class r_2 extends RuntimeException {
    public r_2(String message) {
        super(message);
    }
}
