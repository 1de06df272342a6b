/*
 * Full-screen callback for the interstitial shown by AdmobImpl$16$1. When it is dismissed, a
 * NativeFullscreenDialog with the native ad comes next instead of the caller's flow ending. A show
 * failure ends the flow directly, and clicks are logged. State is reached through this$2, the load
 * callback holding the native ad, and its this$1, which holds the dialog, callback, activity and
 * AdmobImpl.
 */
package com.nlbn.ads.util;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Calendar;

class AdmobImpl$16$1$1 extends FullScreenContentCallback {
    public final AdmobImpl$16$1 this$2;
    public final InterstitialAd val$interstitialAd;

    public AdmobImpl$16$1$1(AdmobImpl$16$1 parent, InterstitialAd interstitialAd) {
        this.this$2 = parent;
        this.val$interstitialAd = interstitialAd;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Only a real dismissal records the shared last-interstitial time.
        this.this$2.this$1.admob.lastInterstitialTime = Calendar.getInstance().getTimeInMillis();
        this.this$2.this$1.dialog.dismiss();
        AdmobImpl$16$1 outer = this.this$2;
        // No onAdClosed or onNextAction is sent here; control passes to the native dialog with a
        // listener built from this object.
        new NativeFullscreenDialog(outer.this$1.activity, outer.val$nativeAd, new AdmobImpl$16$1$1$1(this)).show();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // When showing fails, the native ad is not shown, and the caller gets onAdClosed then
        // onNextAction.
        this.this$2.this$1.dialog.dismiss();
        this.this$2.this$1.callback.onAdClosed();
        this.this$2.this$1.callback.onNextAction();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().setInterstitialShowing(false);
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.this$2.this$1.activity.getClass());
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // With disableResumeOnClick set, coming back from the ad click target does not trigger a
        // resume ad.
        if (this.this$2.this$1.admob.disableResumeOnClick) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        AdmobImpl admobImpl = this.this$2.this$1.admob;
        FirebaseUtil.logClickAdsEvent(admobImpl.context, this.val$interstitialAd.getAdUnitId());
    }
}
