/*
 * Load callback for an interstitial that carries a native ad to show after it. On load it wires
 * revenue reporting and AdmobImpl$16$1$1, then shows the interstitial at once in the parent's
 * activity. The native ad is used only after the interstitial is dismissed. On load failure it
 * closes the dialog, reports the error and re-enables resume ads, and the native ad is not shown.
 */
package com.nlbn.ads.util;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.AdCallback;

class AdmobImpl$16$1 extends InterstitialAdLoadCallback {
    public final AdmobImpl$16 this$1;
    /**
     * The native ad that AdmobImpl$16$1$1 displays after the interstitial is dismissed; it is read
     * through this$2 there.
     */
    public final NativeAd val$nativeAd;

    public AdmobImpl$16$1(AdmobImpl$16 parent, NativeAd nativeAd) {
        this.this$1 = parent;
        this.val$nativeAd = nativeAd;
    }

    /**
     * Static bridge that calls reportRevenue on the given load callback.
     */
    public static void onPaidEvent(AdmobImpl$16$1 loadCallback, InterstitialAd interstitialAd, AdCallback adCallback, AdValue adValue) {
        loadCallback.reportRevenue(interstitialAd, adCallback, adValue);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // The paid listener is bound to this load callback and the parent's AdCallback, with
        // selector 3.
        interstitialAd.setOnPaidEventListener(new PaidEventCallbackList(this, interstitialAd, this.this$1.callback, 3));
        // The full-screen callback is set before show, so its dismissal path can chain to the
        // native dialog.
        interstitialAd.setFullScreenContentCallback(new AdmobImpl$16$1$1(this, interstitialAd));
        interstitialAd.setImmersiveMode(true);
        interstitialAd.show(this.this$1.activity);
        // The showing flag is set only when AppOpenManager is initialized, matching the check in
        // the callbacks that clear it.
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManagerImpl.getInstance().setInterstitialShowing(true);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // With no interstitial to show, the loading dialog is closed here, and only the load error
        // reaches the caller.
        this.this$1.dialog.dismiss();
        this.this$1.callback.onAdFailedToLoad(loadAdError);
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.this$1.activity.getClass());
        }
    }

    /**
     * Logs the paid impression under the interstitial's unit ID using admob.context, then forwards
     * raw micros as a double.
     */
    private void reportRevenue(InterstitialAd interstitialAd, AdCallback adCallback, AdValue adValue) {
        adValue.getValueMicros();
        FirebaseUtil.logPaidAdImpression(this.this$1.admob.context, adValue, interstitialAd.getAdUnitId(), AdType.INTERSTITIAL);
        adCallback.onEarnRevenue((double) adValue.getValueMicros());
    }
}
