// Stand-in for the ads SDK's executors: both run tasks directly on the calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class he {
    public static final Executor a = Runnable::run;
    public static final Executor b = Runnable::run;
}
