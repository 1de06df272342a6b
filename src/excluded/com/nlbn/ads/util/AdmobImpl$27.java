/*
 * Walks a fallback chain of native ad unit ids held in val$listId, with the outer
 * loadNativeAdFloor doing each load and this callback deciding what comes next. On failure the
 * head of the shared list is removed and loadNativeAdFloor is called again with the shorter list.
 * On success the ad goes to the caller's callback, and each paid event is logged and reported as
 * revenue.
 */
package com.nlbn.ads.util;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.NativeCallback;

import java.util.List;

class AdmobImpl$27 extends NativeCallback {
    public final AdmobImpl this$0;
    public final NativeCallback val$callback;
    public final Context val$context;
    /**
     * Mutable list shared with loadNativeAdFloor; index 0 is read as the id of the current
     * attempt.
     */
    public final List val$listId;

    public AdmobImpl$27(final AdmobImpl this$0, final NativeCallback val$callback, final Context val$context, final List val$listId) {
        this.this$0 = this$0;
        this.val$callback = val$callback;
        this.val$context = val$context;
        this.val$listId = val$listId;
    }

    @Override
    public void onAdFailedToLoad() {
        super.onAdFailedToLoad();
        // The size check runs before the removal, so a failure drops one id per retry: [a, b, c]
        // becomes [b, c]. Removing the last id still calls loadNativeAdFloor with an empty list,
        // and only a failure seen with the list already empty ends the chain.
        if (this.val$listId.size() > 0) {
            this.val$listId.remove(0);
            this.this$0.loadNativeAdFloor(this.val$context, this.val$listId, this.val$callback);
        }
    }

    @Override
    public void onNativeAdLoaded(final NativeAd nativeAd) {
        this.val$callback.onNativeAdLoaded(nativeAd);
        nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(final AdValue adValue) {
                adValue.getValueMicros();
                // The id is read from index 0 when the event fires. It matches the id that
                // produced this ad only while the list is left unchanged.
                FirebaseUtil.logPaidAdImpression(val$context, adValue, (String) val$listId.get(0), AdType.NATIVE);
                val$callback.onEarnRevenue((double)adValue.getValueMicros());
            }
        });
    }
}
