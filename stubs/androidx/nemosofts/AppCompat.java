// Stand-in for the nemosofts theme/compat-mode constants (androidx.nemosofts.AppCompat).
package androidx.nemosofts;

public class AppCompat {
    /** The one compat mode the screens use; AppCompatActivity.onCreate maps it to the app theme. */
    public static int COMPAT() {
        return 1;
    }
}
