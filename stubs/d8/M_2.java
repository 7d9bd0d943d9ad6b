// Stand-in for okhttp3.Response (obfuscated): holds the body, P = body.
package d8;

public class M_2 {
    public final O_2 P;

    public M_2(O_2 body) {
        this.P = body;
    }
}
