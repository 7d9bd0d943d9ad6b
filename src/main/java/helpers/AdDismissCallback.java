package helpers;

import admanager.InterstitialAdManager;

import app.dialogs.AppDialogHelper;

import callbacks.ActionCallback;

/**
 * Content callback of a shown interstitial. Whether the ad was closed or failed to show, the
 * used ad is dropped, the next one starts loading and the helper's callback goes on with the
 * chosen position.
 */
public final class AdDismissCallback {
    public final AppDialogHelper helper;
    public final InterstitialAdManager manager;
    public final int position;

    public AdDismissCallback(AppDialogHelper helper, InterstitialAdManager manager, int position) {
        this.helper = helper;
        this.manager = manager;
        this.position = position;
    }

    public final void onAdDismissedFullScreenContent() {
        InterstitialAdManager.currentAd = null;
        this.manager.load();
        ((ActionCallback) this.helper.dialog).onComplete(this.position);
    }

    public final void onAdFailedToShowFullScreenContent() {
        InterstitialAdManager.currentAd = null;
        this.manager.load();
        ((ActionCallback) this.helper.dialog).onComplete(this.position);
    }
}
