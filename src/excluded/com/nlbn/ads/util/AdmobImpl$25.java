/*
 * Forwards a freshly loaded native ad to the caller's NativeCallback and then attaches a
 * paid-event listener to it. Each paid event is logged through FirebaseUtil under the fixed ad
 * unit id val$id as AdType.NATIVE, and its micros value is passed on to onEarnRevenue as a double.
 */
package com.nlbn.ads.util;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.NativeCallback;

class AdmobImpl$25 implements NativeAd.OnNativeAdLoadedListener {
    public final NativeCallback val$callback;
    public final Context val$context;
    public final String val$id;

    public AdmobImpl$25(final NativeCallback callback, final Context context, final String id) {
        val$callback = callback;
        val$context = context;
        val$id = id;
    }

    @Override
    public void onNativeAdLoaded(final NativeAd nativeAd) {
        // The callback is told about the ad before the paid listener is attached, so no revenue
        // report can reach it ahead of the load notification.
        val$callback.onNativeAdLoaded(nativeAd);
        nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(final AdValue adValue) {
                adValue.getValueMicros();
                FirebaseUtil.logPaidAdImpression(val$context, adValue, val$id, AdType.NATIVE);
                // Micros are passed unconverted: 1500 micros arrive as 1500.0, not 0.0015.
                val$callback.onEarnRevenue((double)adValue.getValueMicros());
            }
        });
    }
}
