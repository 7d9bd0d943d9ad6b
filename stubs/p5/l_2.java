// Stand-in for Firebase In-App Messaging's display Logging (obfuscated): R(String) = logi.
package p5;

import android.util.Log;

public class l_2 {
    public static void R(String message) {
        Log.i("FIAM.Display", message);
    }
}
