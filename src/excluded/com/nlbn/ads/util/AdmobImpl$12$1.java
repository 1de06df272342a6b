/*
 * Handles one load attempt of a splash interstitial in a waterfall over the parent's list of ad
 * unit IDs. On success it stores the ad on the shared AdmobImpl, blocks app-resume ads and shows
 * the splash interstitial through the parent's callback. On failure it drops the failed ID and
 * either retries with the rest or reports the failure.
 */
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nlbn.ads.callback.AdCallback;

class AdmobImpl$12$1 extends InterstitialAdLoadCallback {
    public final AdmobImpl$12 this$1;

    public AdmobImpl$12$1(AdmobImpl$12 parent) {
        this.this$1 = parent;
    }

    /**
     * Logs the paid impression as INTERSTITIAL for the ad's unit ID, then passes the raw micros
     * value, only widened to double, to onEarnRevenue (12000 micros arrives as 12000.0).
     */
    public static void onPaidEvent(Context context, InterstitialAd interstitialAd, AdCallback adCallback, AdValue adValue) {
        adValue.getValueMicros();
        FirebaseUtil.logPaidAdImpression(context, adValue, interstitialAd.getAdUnitId(), AdType.INTERSTITIAL);
        adCallback.onEarnRevenue((double) adValue.getValueMicros());
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // The ad must be stored before showSplashInterstitial runs, because that method is given
        // only the activity and callback.
        this.this$1.admob.interstitialAd = interstitialAd;
        AppOpenManager.getInstance().disableAppResume();
        this.this$1.admob.showSplashInterstitial((Activity) this.this$1.context, this.this$1.callback);
        interstitialAd.setOnPaidEventListener(new AdmobImpl$InterstitialPaidListener(this.this$1.context, interstitialAd, this.this$1.callback, 0));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The head of adIds is the ID that just failed, so the list shrinks by one per failure.
        // With [A, B], A failing leaves [B] and triggers a retry; B failing leaves [] and ends the
        // waterfall.
        this.this$1.adIds.remove(0);
        // Once no IDs remain, the stored ad is cleared and the caller gets the load error and then
        // onNextAction, so its flow is not left waiting.
        if (this.this$1.adIds.size() == 0) {
            this.this$1.admob.interstitialAd = null;
            this.this$1.callback.onAdFailedToLoad(loadAdError);
            this.this$1.callback.onNextAction();
            return;
        }
        // The list passed on no longer holds the failed ID; the 100L argument is passed through
        // unchanged.
        this.this$1.admob.loadSplashInterAdsFloor(this.this$1.context, this.this$1.adIds, 100L, this.this$1.callback);
    }
}
