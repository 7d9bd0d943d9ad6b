// Stand-in for the ads SDK's init runnable (zzeg/zzeh): initialises the manager on the thread
// that runs it.
package adsclient;

import android.content.Context;

public class InitRunnable implements Runnable {
    public final MobileAdsManager manager;
    public final Context context;
    public final int kind;

    public InitRunnable(MobileAdsManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.initializeOnThread(context);
    }
}
