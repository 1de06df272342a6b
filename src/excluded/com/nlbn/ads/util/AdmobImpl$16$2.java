/*
 * Load callback that shows an interstitial as soon as it loads, without a native ad following it.
 * It attaches revenue reporting and AdmobImpl$16$2$1, shows the ad in the parent's activity and
 * flags an interstitial as showing. On load failure it closes the dialog, reports the error and
 * re-enables resume ads.
 */
package com.nlbn.ads.util;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nlbn.ads.callback.AdCallback;

class AdmobImpl$16$2 extends InterstitialAdLoadCallback {
    public final AdmobImpl$16 this$1;

    public AdmobImpl$16$2(AdmobImpl$16 parent) {
        this.this$1 = parent;
    }

    /**
     * Static bridge that calls reportRevenue on the given load callback; it logs the impression
     * and forwards micros as a double.
     */
    public static void onPaidEvent(AdmobImpl$16$2 loadCallback, InterstitialAd interstitialAd, AdCallback adCallback, AdValue adValue) {
        loadCallback.reportRevenue(interstitialAd, adCallback, adValue);
    }

    @Override
    public void onAdLoaded(final InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // The paid listener is bound to this load callback and the parent's AdCallback, with
        // selector 4.
        interstitialAd.setOnPaidEventListener(new PaidEventCallbackList(this, interstitialAd, this.this$1.callback, 4));
        // The full-screen callback must be set before show, or the dialog close and onNextAction
        // from AdmobImpl$16$2$1 would never run.
        interstitialAd.setFullScreenContentCallback(new AdmobImpl$16$2$1(this, interstitialAd));
        interstitialAd.setImmersiveMode(true);
        // The ad is shown immediately, in immersive mode, in the parent's activity.
        interstitialAd.show(this.this$1.activity);
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManagerImpl.getInstance().setInterstitialShowing(true);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Only the load error reaches the caller; no onNextAction is sent on this path.
        this.this$1.dialog.dismiss();
        this.this$1.callback.onAdFailedToLoad(loadAdError);
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.this$1.activity.getClass());
        }
    }

    private void reportRevenue(InterstitialAd interstitialAd, AdCallback adCallback, AdValue adValue) {
        adValue.getValueMicros();
        FirebaseUtil.logPaidAdImpression(this.this$1.admob.context, adValue, interstitialAd.getAdUnitId(), AdType.INTERSTITIAL);
        adCallback.onEarnRevenue((double) adValue.getValueMicros());
    }
}
