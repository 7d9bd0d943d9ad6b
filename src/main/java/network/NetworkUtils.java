/*
 * Static, stateless connectivity check through the system ConnectivityManager.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    // true only for an active network that is connected
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Null means no active network; the check yields false before isConnected is reached.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
