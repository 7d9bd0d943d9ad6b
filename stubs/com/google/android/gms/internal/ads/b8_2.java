// Stand-in for the ads SDK's flag holders (zzbdj): every flag is off, so initialisation runs on
// the calling thread.
package com.google.android.gms.internal.ads;

public class b8_2 {
    public static final b8_2 a = new b8_2();
    public static final b8_2 b = new b8_2();

    public Object m() {
        return Boolean.FALSE;
    }
}
