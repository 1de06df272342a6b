/*
 * Native ad load listener that picks one of two ready-made NativeAdViews. It notifies the callback
 * and clears the container. If the outer isLoadFullAds returns true it adds val$fullAdView and
 * fills it; otherwise it adds val$adView and fills that. Each paid event is logged under val$id as
 * NATIVE and passed to onEarnRevenue.
 */
package com.nlbn.ads.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nlbn.ads.callback.NativeCallback;

class AdmobImpl$43 implements NativeAd.OnNativeAdLoadedListener {
    public final AdmobImpl this$0;
    public final NativeAdView val$adView;
    public final NativeCallback val$callback;
    public final Context val$context;
    public final NativeAdView val$fullAdView;
    public final String val$id;
    public final ViewGroup val$nativeAdContainer;

    public AdmobImpl$43(final AdmobImpl this$0, final NativeCallback val$callback, final ViewGroup val$nativeAdContainer, final NativeAdView val$fullAdView, final NativeAdView val$adView, final Context val$context, final String val$id) {
        this.this$0 = this$0;
        this.val$callback = val$callback;
        this.val$nativeAdContainer = val$nativeAdContainer;
        this.val$fullAdView = val$fullAdView;
        this.val$adView = val$adView;
        this.val$context = val$context;
        this.val$id = val$id;
    }

    /**
     * Static, so the lambda that calls it captures only the context, the id and the callback;
     * onEarnRevenue receives raw micros as a double.
     */
    public static void reportPaidEvent(final Context context, final String s, final NativeCallback nativeCallback, final AdValue adValue) {
        adValue.getValueMicros();
        FirebaseUtil.logPaidAdImpression(context, adValue, s, AdType.NATIVE);
        nativeCallback.onEarnRevenue((double)adValue.getValueMicros());
    }

    @Override
    public void onNativeAdLoaded(final NativeAd nativeAd) {
        this.val$callback.onNativeAdLoaded(nativeAd);
        // Cleared first, so only the chosen view ends up in the container, even after an earlier
        // load.
        this.val$nativeAdContainer.removeAllViews();
        if (this.this$0.isLoadFullAds()) {
            // The view is added before pushAdsToViewCustom fills it; the view not chosen stays
            // detached.
            this.val$nativeAdContainer.addView((View)this.val$fullAdView);
            this.this$0.pushAdsToViewCustom(nativeAd, this.val$fullAdView);
        }
        else {
            this.val$nativeAdContainer.addView((View)this.val$adView);
            this.this$0.pushAdsToViewCustom(nativeAd, this.val$adView);
        }
        final Context val$context = this.val$context;
        final String val$id = this.val$id;
        final NativeCallback val$callback = this.val$callback;
        nativeAd.setOnPaidEventListener(adValue -> reportPaidEvent(val$context, val$id, val$callback, adValue));
    }
}
