/*
 * Banner AdListener that switches between a ShimmerFrameLayout placeholder and the ad container
 * depending on the load result. On load the shimmer is hidden, the container is shown and a
 * paid-event listener is attached to the AdView, which logs each event as BANNER. On failure both
 * views are hidden. A click is logged under val$mId and, when the outer disableAdResumeOnClick is
 * set, is also passed to AppOpenManager.
 */
package com.nlbn.ads.util;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

class AdmobImpl$30 extends AdListener {
    public final AdmobImpl this$0;

    public final FrameLayout val$adContainer;

    public final AdView val$adView;

    public final String val$mId;
    public final ShimmerFrameLayout val$shimmerLayout;

    public AdmobImpl$30(final AdmobImpl this$0, final ShimmerFrameLayout val$shimmerLayout, final FrameLayout val$adContainer, final AdView val$adView, final String val$mId) {
        this.this$0 = this$0;
        this.val$shimmerLayout = val$shimmerLayout;
        this.val$adContainer = val$adContainer;
        this.val$adView = val$adView;
        this.val$mId = val$mId;
    }

    /**
     * Uses the outer instance's context, and reads the unit id from the AdView when the event
     * fires, not from val$mId.
     */
    private void reportPaidEvent(final AdView adView, final AdValue adValue) {
        adValue.getValueMicros();
        FirebaseUtil.logPaidAdImpression(this.this$0.context, adValue, adView.getAdUnitId(), AdType.BANNER);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // The click reaches AppOpenManager only when the outer flag is set; it is logged to
        // FirebaseUtil in either case.
        if (this.this$0.disableAdResumeOnClick) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        FirebaseUtil.logClickAdsEvent(this.this$0.context, this.val$mId);
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        // Unlike onAdLoaded, failure hides the container as well, so a failed banner takes up no
        // layout space.
        this.val$shimmerLayout.c();
        this.val$adContainer.setVisibility(View.GONE);
        this.val$shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLoaded() {
        this.val$adView.getResponseInfo().getMediationAdapterClassName();
        this.val$shimmerLayout.c();
        this.val$shimmerLayout.setVisibility(View.GONE);
        this.val$adContainer.setVisibility(View.VISIBLE);
        final AdView val$adView = this.val$adView;
        if (val$adView != null) {
            // The listener is attached only after a successful load, so a banner that failed
            // reports no paid events.
            val$adView.setOnPaidEventListener(adValue -> reportPaidEvent(val$adView, adValue));
        }
    }
}
