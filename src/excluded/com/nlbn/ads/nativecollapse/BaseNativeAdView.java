/*
 * Frame view around the collapsible native-ad layout that runs a timed cycle on a main-thread
 * handler. loadAd passes a CollapseTask to the subclass's runWhenReady, and that task calls
 * collapse. collapse empties and hides adContainer and sets expiryMillis collapseSeconds ahead,
 * then scheduleCollapse posts a loadAd for that moment. Going invisible or detached cancels
 * pending tasks, and becoming visible re-arms whatever delay remains.
 */
package com.nlbn.ads.nativecollapse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.nlbn.ads.R;

public abstract class BaseNativeAdView extends FrameLayout {
    public final int collapseSeconds;
    public final ViewGroup adContainer;
    public final FrameLayout overlayLayout;
    public final FrameLayout nativeAdLayout;
    public final ImageView hideButton;
    /**
     * Wall-clock millis when the next loadAd is due; 0 means nothing is armed, and
     * scheduleCollapse then returns at once.
     */
    public long expiryMillis = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean detached = false;

    public BaseNativeAdView(Context context, Integer layout, ViewGroup adContainer) {
        super(context);

        this.collapseSeconds = layout;
        this.adContainer = adContainer;

        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_ads_native_collapse, null, false);
        overlayLayout = view.findViewById(R.id.layout_ads_over);
        nativeAdLayout = view.findViewById(R.id.native_ads);
        hideButton = view.findViewById(R.id.btn_hide);

        hideButton.setOnClickListener(v -> hideViews(this, v));

        addView(view);
    }

    public void loadAd() {
        // Zeroing the expiry and dropping queued tasks first means no earlier reload fires, and no
        // visibility change can re-arm one, until collapse sets a new expiry.
        expiryMillis = 0;
        handler.removeCallbacksAndMessages(null);
        runWhenReady(new CollapseTask(this, 1));
    }

    public abstract void runWhenReady(Runnable r);

    public final void scheduleCollapse() {
        // Chưa set thời gian -> không làm gì
        if (expiryMillis <= 0) return;

        // Lấy khoảng thời gian còn lại cần chờ
        long delay = Math.max(0, expiryMillis - System.currentTimeMillis());

        // Only one task stays queued; an expiry 30000 ms ahead posts loadAd in 30000 ms, and an
        // expiry already past posts it with delay 0.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new CollapseTask(this, 0), delay);
    }

    public static void collapseView(BaseNativeAdView view) {
        view.collapse();
    }

    private void collapse() {
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.setVisibility(GONE);
        }

        long now = System.currentTimeMillis();
        // With collapseSeconds 30 this lands 30000 ms after now; the long literal keeps the
        // product from overflowing int.
        expiryMillis = now + collapseSeconds * 1000L;

        // Nếu view còn hiển thị thì đặt lịch tải lại quảng cáo lần sau.
        if (!detached) {
            scheduleCollapse();
        }
    }

    public static void hideViews(BaseNativeAdView view, View button) {
        view.applyCollapsedVisibility(button);
    }

    /**
     * Nothing shown restores the overlay or the button, and the collapse timer is left untouched.
     */
    private void applyCollapsedVisibility(View button) {
        overlayLayout.setVisibility(GONE);
        nativeAdLayout.setVisibility(VISIBLE);
        hideButton.setVisibility(GONE);
    }

    /**
     * Reattaching alone does not clear detached; only a visible onVisibilityAggregated resumes the
     * cycle.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Khi view bị gỡ khỏi window, dừng hết các callback đang chờ.
        detached = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);

        if (isVisible) {
            detached = false;
            scheduleCollapse();
        } else {
            detached = true;
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static class Factory {
        /**
         * Always builds a NativeCollapseView; type is passed through rather than used to choose a
         * subclass.
         */
        public static BaseNativeAdView getNativeAdView(Context context, String placementTag, int type,
                                                       NativeAdView adViewUnified90_130,
                                                       NativeAdView adViewUnified,
                                                       ViewGroup adContainer) {
            return new NativeCollapseView(
                    context, placementTag, type,
                    adViewUnified90_130, adViewUnified, adContainer
            );
        }
    }
}
