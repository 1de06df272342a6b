/*
 * Dismiss listener for the NativeFullscreenDialog that AdmobImpl$33 shows after an interstitial.
 * It runs the clean-up that AdmobImpl$33 skips on that path: re-enables app-open resume, clears
 * showingAd, interstitialAd and adShowing, and tells the callback the ad closed.
 */
package com.nlbn.ads.util;

class AdmobImpl$33$1 implements OnDismissListener {
    public final AdmobImpl$33 this$1;

    public AdmobImpl$33$1(final AdmobImpl$33 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onDismiss() {
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResume();
        }
        this.this$1.this$0.showingAd = false;
        // With a null callback, the outer state is still reset; only the notifications are
        // skipped.
        if (this.this$1.val$callback != null) {
            this.this$1.val$callback.onAdClosed();
            this.this$1.val$callback.onNextAction();
        }
        this.this$1.this$0.interstitialAd = null;
        this.this$1.this$0.adShowing = false;
    }
}
