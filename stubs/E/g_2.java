// Stand-in for androidx.core.content.ContextCompat (obfuscated): a = its lock, a(..) =
// checkSelfPermission.
package E;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class g_2 {
    public static final Object a = new Object();

    public static int a(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.checkSelfPermission(permission);
        }
        return PackageManager.PERMISSION_GRANTED;
    }
}
