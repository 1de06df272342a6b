/*
 * AdListener for a native ad request that handles only clicks and load failures; nothing here
 * reacts to a successful load. A click is logged under val$idFloorOrHigh and, when the outer
 * disableAdResumeOnClick is set, is also passed to AppOpenManager. A failure hides both the
 * shimmer placeholder and the container.
 */
package com.nlbn.ads.util;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class AdmobImpl$38 extends AdListener {
    public final AdmobImpl this$0;
    public final FrameLayout val$adContainer;
    public final Context val$context;
    public final String val$idFloorOrHigh;
    public final ShimmerFrameLayout val$shimmerLayout;

    public AdmobImpl$38(final AdmobImpl this$0, final ShimmerFrameLayout val$shimmerLayout, final FrameLayout val$adContainer, final Context val$context, final String val$idFloorOrHigh) {
        this.this$0 = this$0;
        this.val$shimmerLayout = val$shimmerLayout;
        this.val$adContainer = val$adContainer;
        this.val$context = val$context;
        this.val$idFloorOrHigh = val$idFloorOrHigh;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (this.this$0.disableAdResumeOnClick) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        // Logged under the id this request used, with the captured context, not the outer one.
        FirebaseUtil.logClickAdsEvent(this.val$context, this.val$idFloorOrHigh);
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        loadAdError.getMessage();
        this.val$shimmerLayout.c();
        this.val$shimmerLayout.setVisibility(View.GONE);
        // Both views are set to GONE, so a failed slot takes up no layout space.
        this.val$adContainer.setVisibility(View.GONE);
    }
}
