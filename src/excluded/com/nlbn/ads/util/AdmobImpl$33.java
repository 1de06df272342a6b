/*
 * FullScreenContentCallback for an interstitial that can be followed by a native fullscreen ad. On
 * dismissal, if a native ad was supplied and the outer isLoadFullAds returns true, a
 * NativeFullscreenDialog is shown and clean-up is left to its AdmobImpl$33$1 listener; otherwise
 * clean-up runs here. Clean-up clears showingAd, interstitialAd and adShowing, calls onAdClosed
 * then onNextAction, and re-enables app-open resume when AppOpenManager is initialized. A failure
 * to show releases the ad and reports onAdFailedToShow then onNextAction.
 */
package com.nlbn.ads.util;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.AdCallback;

class AdmobImpl$33 extends FullScreenContentCallback {
    public final AdmobImpl this$0;
    public final Activity val$activity;
    public final NativeAd val$nativeAd;
    public final AdCallback val$callback;

    public AdmobImpl$33(final AdmobImpl this$0, final Activity val$activity, final NativeAd val$nativeAd, final AdCallback val$callback) {
        this.this$0 = this$0;
        this.val$activity = val$activity;
        this.val$nativeAd = val$nativeAd;
        this.val$callback = val$callback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (this.this$0.disableAdResumeOnClick) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        // The unit id comes from the outer interstitialAd field, so this relies on that field
        // still holding the ad on screen.
        FirebaseUtil.logClickAdsEvent(this.this$0.context, this.this$0.interstitialAd.getAdUnitId());
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // On the dialog path the callback and the state reset both wait until the dialog is
        // dismissed, so onNextAction follows both ads.
        if (this.val$nativeAd != null && this.this$0.isLoadFullAds()) {
            new NativeFullscreenDialog(this.val$activity, this.val$nativeAd, new AdmobImpl$33$1(this)).show();
        }
        else {
            this.this$0.showingAd = false;
            if (val$callback != null) {
                val$callback.onAdClosed();
                val$callback.onNextAction();
            }
            this.this$0.interstitialAd = null;
            this.this$0.adShowing = false;
            if (AppOpenManager.getInstance().isInitialized()) {
                AppOpenManager.getInstance().enableAppResume();
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {
        // Unlike the dismiss path, showingAd is left unchanged here.
        this.this$0.interstitialAd = null;
        this.this$0.adShowing = false;
        if (val$callback != null) {
            val$callback.onAdFailedToShow(adError);
            val$callback.onNextAction();
        }
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResume();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.this$0.adShowing = true;
        if (this.this$0.trackShowTime) {
            final long currentTimeMillis = System.currentTimeMillis();
            // Elapsed seconds since showStartTime, with integer division done before rounding:
            // 2,900 ms gives 2, not 3.
            FirebaseUtil.logShowAdsTime(val$activity, Math.round((currentTimeMillis - this.this$0.showStartTime) / 1000L));
        }
    }
}
