/*
 * Loads an interstitial behind a loading dialog and shows it as soon as it loads. The ad's
 * paid-event listener and full-screen callback are wired before show, and an interstitial is
 * flagged as showing. AdmobImpl$15$1 later closes the dialog and finishes the caller's flow. A
 * load failure closes the dialog, reports the error and re-enables resume ads.
 */
package com.nlbn.ads.util;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.dialog.LoadingAdsDialog;

class AdmobImpl$15 extends InterstitialAdLoadCallback {
    public final AdmobImpl admob;
    public final AdCallback val$callback;
    public final Activity val$context;
    public final Dialog val$dialog;

    public AdmobImpl$15(AdmobImpl admobImpl, LoadingAdsDialog loadingAdsDialog, AdCallback adCallback, Activity activity) {
        this.admob = admobImpl;
        this.val$dialog = loadingAdsDialog;
        this.val$callback = adCallback;
        this.val$context = activity;
    }

    /**
     * Static bridge that calls reportRevenue on the given load callback.
     */
    public static void onPaidEvent(AdmobImpl$15 loadCallback, InterstitialAd interstitialAd, AdCallback adCallback, AdValue adValue) {
        loadCallback.reportRevenue(interstitialAd, adCallback, adValue);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // The listener is built with this load callback, so reportRevenue can use admob.context; 2
        // is the selector passed in.
        interstitialAd.setOnPaidEventListener(new PaidEventCallbackList(this, interstitialAd, this.val$callback, 2));
        // Registered before show so that every lifecycle event of this showing reaches
        // AdmobImpl$15$1.
        interstitialAd.setFullScreenContentCallback(new AdmobImpl$15$1(this, interstitialAd));
        interstitialAd.setImmersiveMode(true);
        // show needs the Activity captured at load time, and the ad appears at once with no delay.
        interstitialAd.show(this.val$context);
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManagerImpl.getInstance().setInterstitialShowing(true);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The dialog was opened for this load, so it must be closed here, because no full-screen
        // callback will ever run.
        this.val$dialog.dismiss();
        this.val$callback.onAdFailedToLoad(loadAdError);
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.val$context.getClass());
        }
    }

    /**
     * Logs the paid impression for this ad unit as INTERSTITIAL and passes the micros value, cast
     * to double, to onEarnRevenue.
     */
    private void reportRevenue(InterstitialAd interstitialAd, AdCallback adCallback, AdValue adValue) {
        adValue.getValueMicros();
        FirebaseUtil.logPaidAdImpression(this.admob.context, adValue, interstitialAd.getAdUnitId(), AdType.INTERSTITIAL);
        adCallback.onEarnRevenue((double) adValue.getValueMicros());
    }
}
