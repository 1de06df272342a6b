/*
 * Runnable that shows the outer interstitial right away if one is already held. Otherwise it sets
 * showWhenLoaded, so that AdmobImpl$5's onInterstitialLoad shows the ad as soon as it arrives.
 */
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;

import com.nlbn.ads.callback.AdCallback;

class AdmobImpl$3 implements Runnable {
    public final AdmobImpl this$0;
    public final Context val$context;
    public final AdCallback val$callback;

    public AdmobImpl$3(final Context val$context, final AdCallback val$callback, final AdmobImpl this$0) {
        this.this$0 = this$0;
        this.val$context = val$context;
        this.val$callback = val$callback;
    }

    @Override
    public void run() {
        if (this.this$0.interstitialAd != null) {
            // val$context is cast to Activity, so a context that is not an Activity throws
            // ClassCastException here.
            this.this$0.showInterstitialAd((Activity)val$context, val$callback);
        }
        else {
            this.this$0.showWhenLoaded = true;
        }
    }
}
