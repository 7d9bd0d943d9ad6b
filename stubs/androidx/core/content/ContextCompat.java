// Stand-in for androidx.core.content.ContextCompat (an AAR that Maven can't put on the class path):
// the two helpers the app calls, handing on to the framework.
package androidx.core.content;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.checkSelfPermission(permission);
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    public static File getNoBackupFilesDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
