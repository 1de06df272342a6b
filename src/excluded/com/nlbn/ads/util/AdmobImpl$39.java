/*
 * Puts a loaded native ad on screen. It hides the shimmer placeholder, shows the container,
 * inflates the layout resource val$layout as a NativeAdView, fills it through the outer
 * pushAdsToViewCustom, and puts it in the container in place of any earlier content. It then
 * attaches a paid-event listener that logs each event under val$idFloorOrHigh as NATIVE.
 */
package com.nlbn.ads.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

class AdmobImpl$39 implements NativeAd.OnNativeAdLoadedListener {
    public final AdmobImpl this$0;
    public final FrameLayout val$adContainer;
    public final Context val$context;
    public final String val$idFloorOrHigh;
    public final int val$layout;
    public final ShimmerFrameLayout val$shimmerLayout;

    public AdmobImpl$39(final AdmobImpl this$0, final ShimmerFrameLayout val$shimmerLayout, final FrameLayout val$adContainer, final Context val$context, final int val$layout, final String val$idFloorOrHigh) {
        this.this$0 = this$0;
        this.val$shimmerLayout = val$shimmerLayout;
        this.val$adContainer = val$adContainer;
        this.val$context = val$context;
        this.val$layout = val$layout;
        this.val$idFloorOrHigh = val$idFloorOrHigh;
    }

    /**
     * Static, so the lambda that calls it captures only the context and the id, not this listener.
     */
    public static void reportPaidEvent(final Context context, final String s, final AdValue adValue) {
        adValue.getValueMicros();
        FirebaseUtil.logPaidAdImpression(context, adValue, s, AdType.NATIVE);
    }

    @Override
    public void onNativeAdLoaded(final NativeAd nativeAd) {
        this.val$shimmerLayout.c();
        this.val$shimmerLayout.setVisibility(View.GONE);
        this.val$adContainer.setVisibility(View.VISIBLE);
        // The root of val$layout must be a NativeAdView, or the cast throws ClassCastException.
        // Inflating with a null parent means the root's layout_ attributes are not applied.
        final NativeAdView nativeAdView = (NativeAdView)LayoutInflater.from(this.val$context).inflate(this.val$layout, (ViewGroup)null);
        this.this$0.pushAdsToViewCustom(nativeAd, nativeAdView);
        // The container is cleared first, so a second load into the same container replaces the
        // earlier view instead of stacking on it.
        this.val$adContainer.removeAllViews();
        this.val$adContainer.addView((View)nativeAdView);
        final Context val$context = this.val$context;
        final String val$idFloorOrHigh = this.val$idFloorOrHigh;
        nativeAd.setOnPaidEventListener(adValue -> reportPaidEvent(val$context, val$idFloorOrHigh, adValue));
    }
}
