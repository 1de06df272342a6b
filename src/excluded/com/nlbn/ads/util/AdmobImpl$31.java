/*
 * Banner AdListener with the same behaviour as AdmobImpl$30, with two differences. A load failure
 * is first passed to the base AdListener, and the paid-event listener is attached with no null
 * check on the AdView. On load the shimmer is hidden and the container is shown. On failure both
 * are hidden. Clicks are logged under val$mId and, when the outer flag is set, are passed to
 * AppOpenManager.
 */
package com.nlbn.ads.util;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

class AdmobImpl$31 extends AdListener {
    public final AdmobImpl this$0;

    public final FrameLayout val$adContainer;

    public final AdView val$adView;

    public final String val$mId;
    public final ShimmerFrameLayout val$shimmerLayout;

    public AdmobImpl$31(final AdmobImpl this$0, final ShimmerFrameLayout val$shimmerLayout, final FrameLayout val$adContainer, final AdView val$adView, final String val$mId) {
        this.this$0 = this$0;
        this.val$shimmerLayout = val$shimmerLayout;
        this.val$adContainer = val$adContainer;
        this.val$adView = val$adView;
        this.val$mId = val$mId;
    }

    /**
     * Logs against the AdView's own unit id, read when the event fires, using the outer instance's
     * context.
     */
    private void reportPaidEvent(final AdView adView, final AdValue adValue) {
        adValue.getValueMicros();
        FirebaseUtil.logPaidAdImpression(this.this$0.context, adValue, adView.getAdUnitId(), AdType.BANNER);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // AppOpenManager is called only when the outer disableAdResumeOnClick is set; the click is
        // logged either way.
        if (this.this$0.disableAdResumeOnClick) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        FirebaseUtil.logClickAdsEvent(this.this$0.context, this.val$mId);
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        // The error goes to the base AdListener before the shimmer and container are hidden.
        super.onAdFailedToLoad(loadAdError);
        this.val$shimmerLayout.c();
        this.val$adContainer.setVisibility(View.GONE);
        this.val$shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        this.val$adView.getResponseInfo().getMediationAdapterClassName();
        this.val$shimmerLayout.c();
        this.val$shimmerLayout.setVisibility(View.GONE);
        this.val$adContainer.setVisibility(View.VISIBLE);
        final AdView val$adView = this.val$adView;
        // Attached only after a successful load; val$adView is dereferenced here with no null
        // check.
        val$adView.setOnPaidEventListener(adValue -> reportPaidEvent(val$adView, adValue));
    }
}
