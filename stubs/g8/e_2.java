// Stand-in for okhttp3's TaskRunner (obfuscated): h = INSTANCE.
package g8;

public class e_2 {
    public static final e_2 h = new e_2();
}
