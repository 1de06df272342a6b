/*
 * Load callback for an interstitial that is shown as soon as it loads. A successful load stores
 * the ad in the outer interstitialAd, disables app-open resume, sets showingAd and calls
 * showInterstitialAd with the activity and callback of the enclosing AdmobImpl$7. A failure clears
 * the field and reports onAdFailedToLoad then onNextAction.
 */
package com.nlbn.ads.util;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdmobImpl$7$1 extends InterstitialAdLoadCallback {
    public final AdmobImpl$7 this$1;

    public AdmobImpl$7$1(final AdmobImpl$7 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.this$1.this$0.interstitialAd = null;
        // Unlike the other callbacks here, there is no null check, so the enclosing AdmobImpl$7
        // must hold a non-null val$callback.
        this.this$1.val$callback.onAdFailedToLoad(loadAdError);
        this.this$1.val$callback.onNextAction();
    }

    @Override
    public void onAdLoaded(final InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        this.this$1.this$0.interstitialAd = interstitialAd;
        // App-open resume is disabled before showInterstitialAd is called, so it is already off
        // when the ad appears.
        AppOpenManager.getInstance().disableAppResume();
        this.this$1.this$0.showingAd = true;
        this.this$1.this$0.showInterstitialAd((Activity)this.this$1.val$activity, this.this$1.val$callback);
    }
}
