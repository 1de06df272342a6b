/*
 * Runnable queued by BaseNativeAdView: action 0 calls loadAd to start a new round, and any other
 * action calls collapseView, so the two actions alternate the view's ad cycle.
 */
package com.nlbn.ads.nativecollapse;

public final class CollapseTask implements Runnable {
    public final int action;
    public final BaseNativeAdView view;

    public CollapseTask(BaseNativeAdView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                view.loadAd();
                break;
            default:
                BaseNativeAdView.collapseView(view);
                break;
        }
    }
}
