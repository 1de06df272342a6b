/*
 * Preloads an interstitial without showing it. A loaded ad is handed to the caller's AdCallback,
 * and a paid-event listener is attached for revenue reporting. A failure is forwarded as a load
 * error followed by onNextAction.
 */
package com.nlbn.ads.util;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nlbn.ads.callback.AdCallback;

class AdmobImpl$13 extends InterstitialAdLoadCallback {
    public final AdCallback val$callback;
    public final Context val$context;

    public AdmobImpl$13(Context context, AdCallback adCallback) {
        this.val$callback = adCallback;
        this.val$context = context;
    }

    /**
     * Records the paid impression under the interstitial's unit ID and hands the micros value,
     * cast to double, to the callback unchanged.
     */
    public static void onPaidEvent(Context context, InterstitialAd interstitialAd, AdCallback adCallback, AdValue adValue) {
        adValue.getValueMicros();
        FirebaseUtil.logPaidAdImpression(context, adValue, interstitialAd.getAdUnitId(), AdType.INTERSTITIAL);
        adCallback.onEarnRevenue((double) adValue.getValueMicros());
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The callback is optional here, so the ad is simply not delivered when it is null, and
        // the paid listener is still attached.
        if (val$callback != null) {
            val$callback.onInterstitialLoad(interstitialAd);
        }
        interstitialAd.setOnPaidEventListener(new AdmobImpl$InterstitialPaidListener(val$context, interstitialAd, val$callback, 1));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.getMessage();
        // With a null callback a failure is silent. Otherwise onNextAction follows the error, so
        // the caller can continue.
        if (val$callback != null) {
            val$callback.onAdFailedToLoad(loadAdError);
            val$callback.onNextAction();
        }
    }
}
