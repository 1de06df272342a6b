/*
 * FullScreenContentCallback for an interstitial that is passed in directly, not read from the
 * outer field. Clicks are logged against this ad's own unit id. Dismissal re-enables app-open
 * resume, clears showingAd and reports a close or a user close. A failure to show is reported as
 * an ordinary close unless closedByUser is set. When trackShowAdsTime is on, show time is logged
 * in fractional seconds as the analytics event event_time_show_ads_inter. The outer interstitialAd
 * and adShowing fields are never written here.
 */
package com.nlbn.ads.util;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nlbn.ads.callback.AdCallback;

class AdmobImpl$36 extends FullScreenContentCallback {
    public final AdmobImpl this$0;
    public final AdCallback val$callback;
    public final Context val$context;
    public final InterstitialAd val$interstitialAd;

    public AdmobImpl$36(final AdmobImpl this$0, final AdCallback val$callback, final Context val$context, final InterstitialAd val$interstitialAd) {
        this.this$0 = this$0;
        this.val$callback = val$callback;
        this.val$context = val$context;
        this.val$interstitialAd = val$interstitialAd;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (this.this$0.disableAdResumeOnClick) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        // Uses the captured ad, so logging works even if the outer interstitialAd field has been
        // cleared.
        FirebaseUtil.logClickAdsEvent(this.val$context, this.val$interstitialAd.getAdUnitId());
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResume();
        }
        this.this$0.showingAd = false;
        if (this.val$callback != null) {
            // A normal close gets onAdClosed and onNextAction; a user close gets only
            // onAdClosedByUser.
            if (!this.this$0.closedByUser) {
                this.val$callback.onAdClosed();
                this.val$callback.onNextAction();
            }
            else {
                this.val$callback.onAdClosedByUser();
            }
            if (this.this$0.loadingDialog != null) {
                this.this$0.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        adError.getMessage();
        if (this.val$callback != null) {
            // onAdFailedToShow is never called: the failure reaches the callback as onAdClosed
            // with onNextAction, or not at all when closedByUser is set.
            if (!this.this$0.closedByUser) {
                this.val$callback.onAdClosed();
                this.val$callback.onNextAction();
            }
            // The dialog is dismissed whenever a callback exists, whichever branch was taken.
            if (this.this$0.loadingDialog != null) {
                this.this$0.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        if (this.this$0.trackShowAdsTime) {
            // Unlike AdmobImpl$34, fractions are kept: 2,900 ms gives 2.9, stored as the string
            // "2.9" under time_show.
            final double n = (double)(System.currentTimeMillis() - this.this$0.adsShowStartTime) / 1000.0;
            new StringBuilder().append("Time show ads  ").append(n);
            final Bundle bundle = new Bundle();
            bundle.putString("time_show", String.valueOf(n));
            FirebaseAnalytics.getInstance(this.val$context).logEvent("event_time_show_ads_inter", bundle);
        }
    }
}
