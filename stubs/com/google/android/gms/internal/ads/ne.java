// Stand-in for the ads SDK's logging util: writes to android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class ne {
    private static final String TAG = "Ads";

    public static void e(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void h(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message, Throwable t) {
        Log.i(TAG, message, t);
    }
}
