// Stand-in for androidx.core.app.ActivityCompat (obfuscated): s = requestPermissions, with the
// request code folded in.
package p0;

import android.app.Activity;
import android.os.Build;

public class D_2 {
    public static void s(Activity activity, String[] permissions) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, 1);
        }
    }
}
