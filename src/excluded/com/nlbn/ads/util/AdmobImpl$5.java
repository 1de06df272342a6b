/*
 * AdCallback used while an interstitial loads under a timeout. Both load results are ignored once
 * the outer timeoutReached flag is set, which AdmobImpl$4's run does. A failure before the timeout
 * cancels the pending timeout Runnable and reports onAdFailedToLoad then onNextAction. A success
 * stores the ad in the outer interstitialAd, shows it at once if showWhenLoaded was set by
 * AdmobImpl$3, and attaches a listener that logs paid events as INTERSTITIAL.
 */
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nlbn.ads.callback.AdCallback;

import java.util.Calendar;

class AdmobImpl$5 extends AdCallback {
    public final AdmobImpl this$0;
    public final Context val$context;
    public final AdCallback val$callback;

    public AdmobImpl$5(final Context val$context, final AdCallback val$callback, final AdmobImpl this$0) {
        this.this$0 = this$0;
        this.val$context = val$context;
        this.val$callback = val$callback;
    }

    @Override
    public void onAdClicked() {
        // The click goes to AppOpenManager, when enabled, before the base class handles it.
        if (this.this$0.disableAdResumeOnClick) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Calendar.getInstance().getTimeInMillis();
        // After the timeout, a failure is not reported here, since AdmobImpl$4 has already
        // reported a close when it found no ad.
        if (!this.this$0.timeoutReached) {
            if (val$callback != null) {
                if (this.this$0.timeoutHandler != null && this.this$0.timeoutRunnable != null) {
                    // Cancelling the timeout stops it from reporting a second onAdClosed and
                    // onNextAction after this failure. With a null callback, the timeout is left
                    // pending.
                    this.this$0.timeoutHandler.removeCallbacks(this.this$0.timeoutRunnable);
                }
                if (loadAdError != null) {
                    loadAdError.getMessage();
                }
                val$callback.onAdFailedToLoad(loadAdError);
                val$callback.onNextAction();
            }
        }
    }

    @Override
    public void onInterstitialLoad(final InterstitialAd interstitialAd) {
        super.onInterstitialLoad(interstitialAd);
        Calendar.getInstance().getTimeInMillis();
        if (!this.this$0.timeoutReached) {
            // Success does not cancel the timeout. With showWhenLoaded false the ad is only
            // stored, and when AdmobImpl$4 later runs it finds interstitialAd set and shows the ad
            // then.
            if (interstitialAd != null) {
                this.this$0.interstitialAd = interstitialAd;
                if (this.this$0.showWhenLoaded) {
                    // val$context is cast to Activity, so it must be an Activity when
                    // showWhenLoaded is set.
                    this.this$0.showInterstitialAd((Activity)val$context, val$callback);
                }
            }
            if (interstitialAd != null) {
                final Context val$context = this.val$context;
                interstitialAd.setOnPaidEventListener(adValue -> reportPaidEvent(val$context, interstitialAd, adValue));
            }
        }
    }

    /**
     * Static, so the lambda that calls it captures only the context and the ad; the unit id is
     * read from the ad when the event fires.
     */
    public static void reportPaidEvent(final Context context, final InterstitialAd interstitialAd, final AdValue adValue) {
        adValue.getValueMicros();
        FirebaseUtil.logPaidAdImpression(context, adValue, interstitialAd.getAdUnitId(), AdType.INTERSTITIAL);
    }
}
