/*
 * Loads an interstitial behind a loading dialog and shows it a set number of milliseconds after it
 * loads. On success it attaches revenue reporting, then posts showAd to the main looper. showAd
 * installs AdmobImpl$14$1 for the full-screen lifecycle and marks an interstitial as showing. On
 * failure it closes the dialog, reports the error and re-enables resume ads.
 */
package com.nlbn.ads.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.dialog.LoadingAdsDialog;

class AdmobImpl$14 extends InterstitialAdLoadCallback {
    public final AdmobImpl admob;
    public final AdCallback val$callback;
    public final Activity val$context;
    public final Dialog val$dialog;
    /**
     * Delay in milliseconds between a successful load and the show, passed straight to
     * Handler.postDelayed; 0 still defers the show to a later main-loop pass.
     */
    public final int val$delayTime;

    public AdmobImpl$14(AdmobImpl admobImpl, LoadingAdsDialog loadingAdsDialog, AdCallback adCallback, Activity activity, int n) {
        this.admob = admobImpl;
        this.val$dialog = loadingAdsDialog;
        this.val$callback = adCallback;
        this.val$context = activity;
        this.val$delayTime = n;
    }

    /**
     * Static entry point that forwards to the given instance's reportRevenue.
     */
    public static void onPaidEvent(AdmobImpl$14 loadCallback, InterstitialAd interstitialAd, AdCallback adCallback, AdValue adValue) {
        loadCallback.reportRevenue(interstitialAd, adCallback, adValue);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // The paid listener gets this load callback, so revenue can reach reportRevenue with the
        // admob context; 1 is the selector it is built with.
        interstitialAd.setOnPaidEventListener(new PaidEventCallbackList(this, interstitialAd, this.val$callback, 1));
        // Posting to the main looper makes the show run on the UI thread even when the load
        // callback does not. With val$delayTime 1500, the ad shows about 1.5 s after loading while
        // the dialog stays up.
        new Handler(Looper.getMainLooper()).postDelayed(() -> showAd(interstitialAd, this.val$dialog, this.val$callback, this.val$context), this.val$delayTime);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.val$dialog.dismiss();
        this.val$callback.onAdFailedToLoad(loadAdError);
        // Only onAdFailedToLoad reaches the caller on this path; no onNextAction is sent from
        // here.
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.val$context.getClass());
        }
    }

    /**
     * The full-screen callback is set before show so that dismissal, failure and click events from
     * this showing reach AdmobImpl$14$1.
     */
    private void showAd(InterstitialAd interstitialAd, Dialog dialog, AdCallback adCallback, Activity activity) {
        interstitialAd.setFullScreenContentCallback(new AdmobImpl$14$1(this, dialog, adCallback, activity, interstitialAd));
        interstitialAd.setImmersiveMode(true);
        interstitialAd.show(activity);
        // This flag is set only after the show call and only once AdmobImpl$14$1 can clear it,
        // when AppOpenManager is initialized.
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManagerImpl.getInstance().setInterstitialShowing(true);
        }
    }

    /**
     * Logs the paid impression as INTERSTITIAL, then reports raw micros as a double; 12000 micros
     * becomes 12000.0, not a currency amount.
     */
    private void reportRevenue(InterstitialAd interstitialAd, AdCallback adCallback, AdValue adValue) {
        adValue.getValueMicros();
        FirebaseUtil.logPaidAdImpression(this.admob.context, adValue, interstitialAd.getAdUnitId(), AdType.INTERSTITIAL);
        adCallback.onEarnRevenue((double) adValue.getValueMicros());
    }
}
