// Stand-in for Firebase In-App Messaging's Logging (obfuscated): k(String) = logd.
package k4;

import android.util.Log;

public class w0_2 {
    public static void k(String message) {
        Log.d("FIAM.Headless", message);
    }
}
