// Stand-in for the ads SDK's IAdManager binder.
package adsclient;

import android.os.RemoteException;

public interface InterstitialRemote {
    void setContentCallback(ContentCallbackAdapter callback) throws RemoteException;
}
