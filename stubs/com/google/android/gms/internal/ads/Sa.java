// Stand-in for the ads SDK's AdapterCreator (zzbnc).
package com.google.android.gms.internal.ads;

public class Sa {
}
