// Stand-in for ContextCompat's API-21 helper (obfuscated): c = getNoBackupFilesDir.
package E;

import android.content.Context;

import java.io.File;

public class a_2 {
    public static File c(Context context) {
        return context.getNoBackupFilesDir();
    }
}
