// Stand-in for the ads SDK's init runnable (zzeg/zzeh): initialises the manager on the thread
// that runs it.
package adsclient;

import android.content.Context;

public class InitRunnable implements Runnable {
    public final MobileAdsManager manager;
    public final Context context;

    /** kind tells the SDK's two runnables apart; both do the same here. */
    public InitRunnable(MobileAdsManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initializeOnThread(context);
    }
}
