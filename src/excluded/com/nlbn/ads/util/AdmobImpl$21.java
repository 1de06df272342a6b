/*
 * Receives a loaded native ad, hands it to the caller's NativeCallback and attaches a paid-event
 * listener bound to the context, ad unit ID and callback. onPaidEvent logs each paid impression as
 * NATIVE and reports the raw micros value to the same callback.
 */
package com.nlbn.ads.util;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.NativeCallback;

class AdmobImpl$21 implements NativeAd.OnNativeAdLoadedListener {
    public final NativeCallback callback;
    public final Context val$context;
    public final String val$adUnitId;

    public AdmobImpl$21(NativeCallback nativeCallback, Context context, String s) {
        this.callback = nativeCallback;
        this.val$context = context;
        this.val$adUnitId = s;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The caller gets the ad before the paid listener is attached.
        callback.onNativeAdLoaded(nativeAd);
        Context context = this.val$context;
        String s = this.val$adUnitId;
        NativeCallback nativeCallback = this.callback;
        nativeAd.setOnPaidEventListener(new PaidEventCallback(context, s, nativeCallback, 2));
    }

    /**
     * Uses the unit ID captured at load, not one read from the ad; 12000 micros is reported as
     * 12000.0.
     */
    public static void onPaidEvent(Context context, String adUnitId, NativeCallback nativeCallback, AdValue adValue) {
        adValue.getValueMicros();
        FirebaseUtil.logPaidAdImpression(context, adValue, adUnitId, AdType.NATIVE);
        nativeCallback.onEarnRevenue((double) adValue.getValueMicros());
    }
}
