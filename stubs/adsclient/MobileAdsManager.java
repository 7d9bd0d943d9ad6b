// Stand-in for the ads SDK's MobileAdsSettingManager (zzej): a singleton whose work does nothing,
// as no ads SDK is here.
package adsclient;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import ads.RequestConfig;

/**
 * Every call here does nothing: getStatus always gives null, ensureManager and initializeOnThread
 * are empty, and Remote ignores its arguments, never throwing RemoteException as a real binder
 * call can.
 */
public class MobileAdsManager {
    private static MobileAdsManager instance;

    public final Object initLock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List pendingListeners = new ArrayList();
    public Remote remote = new Remote() {
        @Override
        public void setInitializationListener(InitListenerStub listener) {
        }

        @Override
        public void setAdapterCreator(com.google.android.gms.internal.ads.Sa creator) {
        }

        @Override
        public void setRequestConfiguration(RequestConfigurationParcel parcel) {
        }
    };
    public RequestConfig requestConfiguration = new RequestConfig();

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsManager();
        }
        return instance;
    }

    public Object getStatus() {
        return null;
    }

    public void ensureManager(Context context) throws RemoteException {
    }

    public void initializeOnThread(Context context) {
    }

    /**
     * The SDK's binder to its settings service.
     */
    public interface Remote {
        void setInitializationListener(InitListenerStub listener) throws RemoteException;

        void setAdapterCreator(com.google.android.gms.internal.ads.Sa creator) throws RemoteException;

        void setRequestConfiguration(RequestConfigurationParcel parcel) throws RemoteException;
    }
}
