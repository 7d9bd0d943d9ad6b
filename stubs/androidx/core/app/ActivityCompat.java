// Stand-in for androidx.core.app.ActivityCompat (an AAR that Maven can't put on the class path):
// requestPermissions, handing on to the framework.
package androidx.core.app;

import android.app.Activity;
import android.os.Build;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
