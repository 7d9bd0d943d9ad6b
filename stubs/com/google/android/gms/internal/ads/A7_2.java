// Stand-in for the ads SDK's flag registry (zzbbr).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class A7_2 {
    public static final Object J9 = new Object();

    public static void a(Context context) {
    }
}
