/*
 * Tracks the full-screen lifecycle of the interstitial that AdmobImpl$15 shows as soon as it
 * loads. The parent's dialog, callback and activity are read through this$1. A dismissal stamps
 * the shared last-interstitial time, and both dismissal and show failure close the dialog, finish
 * the caller's flow and restore resume ads. Clicks are logged.
 */
package com.nlbn.ads.util;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Calendar;

class AdmobImpl$15$1 extends FullScreenContentCallback {
    public final AdmobImpl$15 this$1;
    public final InterstitialAd val$interstitialAd;

    public AdmobImpl$15$1(AdmobImpl$15 parent, InterstitialAd interstitialAd) {
        this.this$1 = parent;
        this.val$interstitialAd = interstitialAd;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The wall-clock time of the dismissal is stored on the shared AdmobImpl; only a completed
        // showing sets it, never a failed show.
        this.this$1.admob.lastInterstitialTime = Calendar.getInstance().getTimeInMillis();
        this.this$1.val$dialog.dismiss();
        this.this$1.val$callback.onAdClosed();
        this.this$1.val$callback.onNextAction();
        // When initialized, AppOpenManager clears the showing flag first and then re-enables
        // resume ads for the activity's class.
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().setInterstitialShowing(false);
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.this$1.val$context.getClass());
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Same teardown as a dismissal but without touching lastInterstitialTime, so a show that
        // never happened is not counted.
        this.this$1.val$dialog.dismiss();
        this.this$1.val$callback.onAdClosed();
        this.this$1.val$callback.onNextAction();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().setInterstitialShowing(false);
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.this$1.val$context.getClass());
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // With disableResumeOnClick set, returning from the click target does not raise a resume
        // ad.
        if (this.this$1.admob.disableResumeOnClick) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        AdmobImpl admobImpl = this.this$1.admob;
        // The click is logged with the shown ad's unit ID.
        FirebaseUtil.logClickAdsEvent(admobImpl.context, this.val$interstitialAd.getAdUnitId());
    }
}
