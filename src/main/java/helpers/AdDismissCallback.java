package helpers;

import admanager.InterstitialAdManager;

import app.dialogs.AppDialogHelper;

/**
 * Content callback attached to a loaded interstitial before it shows. The ads SDK here never
 * loads an ad, so nothing calls it back and it keeps nothing.
 */
public final class AdDismissCallback {
    public AdDismissCallback(AppDialogHelper helper, InterstitialAdManager manager, int position) {
    }
}
