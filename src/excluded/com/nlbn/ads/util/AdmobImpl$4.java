/*
 * Timeout Runnable for the interstitial wait. It sets the outer timeoutReached flag, which makes
 * AdmobImpl$5 ignore any later load result. It then shows the ad if one has already arrived, or
 * otherwise reports onAdClosed and onNextAction so the caller can go on without an ad.
 */
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;

import com.nlbn.ads.callback.AdCallback;

class AdmobImpl$4 implements Runnable {
    public final AdmobImpl this$0;
    public final Context val$context;
    public final AdCallback val$callback;

    public AdmobImpl$4(final Context val$context, final AdCallback val$callback, final AdmobImpl this$0) {
        this.this$0 = this$0;
        this.val$context = val$context;
        this.val$callback = val$callback;
    }

    @Override
    public void run() {
        // Set before anything else, so a load result arriving after this point is dropped by the
        // checks in AdmobImpl$5.
        this.this$0.timeoutReached = true;
        if (this.this$0.interstitialAd != null) {
            this.this$0.showInterstitialAd((Activity)val$context, val$callback);
        }
        else if (val$callback != null) {
            val$callback.onAdClosed();
            val$callback.onNextAction();
            // adShowing is reset only on this branch; with a null callback and no ad, nothing
            // besides timeoutReached changes.
            this.this$0.adShowing = false;
        }
    }
}
