/*
 * Preloads a rewarded ad into the shared AdmobImpl for later use, attaching a paid-event listener
 * that logs impressions. A failed load only reads the error message and leaves the stored ad as it
 * was.
 */
package com.nlbn.ads.util;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class AdmobImpl$17 extends RewardedAdLoadCallback {
    public final AdmobImpl admob;
    public final Context val$context;

    public AdmobImpl$17(AdmobImpl admobImpl, Context context) {
        this.admob = admobImpl;
        this.val$context = context;
    }

    /**
     * Logs the paid impression as REWARDED under the ad's unit ID. Unlike the interstitial paths,
     * no revenue callback is invoked.
     */
    public static void onPaidEvent(Context context, RewardedAd rewardedAd, AdValue adValue) {
        adValue.getValueMicros();
        FirebaseUtil.logPaidAdImpression(context, adValue, rewardedAd.getAdUnitId(), AdType.REWARDED);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // admob.rewardedAd is not cleared here, so any earlier ad stays in place.
        super.onAdFailedToLoad(loadAdError);
        loadAdError.getMessage();
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        // A new load replaces any previously stored rewarded ad.
        admob.rewardedAd = rewardedAd;
        rewardedAd.setOnPaidEventListener(new PaidEventHandler(val$context, rewardedAd, 1));
    }
}
