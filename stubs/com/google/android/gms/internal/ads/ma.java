// Stand-in for the AdMob interstitial implementation (obfuscated): c = the ad's remote binder.
package com.google.android.gms.internal.ads;

import adsclient.InterstitialRemote;
import interstitial.InterstitialAdBase;

public class ma extends InterstitialAdBase {
    public InterstitialRemote c;
}
