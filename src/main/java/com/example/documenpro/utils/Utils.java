/*
 * Animates a LinearLayout's height to show or hide it. animateVisibility picks the direction from
 * the view's current visibility and the requested state. A 350 ms ValueAnimator then feeds heights
 * to showView or hideView, which write each value into the view's layout params. Only a GONE view
 * being shown or a VISIBLE view being hidden is animated. Any other case, including a null or
 * INVISIBLE view, returns without change.
 */
package com.example.documenpro.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class Utils {

    public static void animateVisibility(Context context, LinearLayout view, boolean show, int heightResId) {
        if (view != null) {
            ValueAnimator valueAnimator;
            if (view.getVisibility() == View.GONE && show) {
                // heightResId names a dimension resource, and the expansion ends at its pixel
                // size; 48dp at a density of 3 gives 144.
                int targetHeight = context.getResources().getDimensionPixelSize(heightResId);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The height is set to 0 before the view becomes VISIBLE, so it doesn't appear at
                // full size before the first animation frame.
                layoutParams.height = 0;
                view.setLayoutParams(layoutParams);
                view.setVisibility(View.VISIBLE);
                valueAnimator = ValueAnimator.ofInt(0, targetHeight);
                valueAnimator.setDuration(350);
                valueAnimator.addUpdateListener(new showView(view));
                valueAnimator.start();
                return;
            }
            if (view.getVisibility() == View.VISIBLE && !show) {
                // Hiding starts from the view's current measured height, so it works whatever
                // height the view had.
                valueAnimator = ValueAnimator.ofInt(view.getHeight(), 0);
                valueAnimator.setDuration(350);
                valueAnimator.addUpdateListener(new hideView(view));
                valueAnimator.start();
            }
        }
    }

    public static class hideView implements ValueAnimator.AnimatorUpdateListener {
        public final View view;

        public hideView(LinearLayout linearLayout) {
            this.view = linearLayout;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            int intValue = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            layoutParams.height = intValue;
            this.view.setLayoutParams(layoutParams);
            // Only the final frame, value 0, switches the view to GONE, so a later show call finds
            // GONE and can expand it again.
            if (intValue == 0) {
                this.view.setVisibility(View.GONE);
            }
        }
    }

    public static class showView implements ValueAnimator.AnimatorUpdateListener {
        public final View view;

        public showView(LinearLayout linearLayout) {
            this.view = linearLayout;
        }

        //A method override to handle animation updates
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // The last frame leaves the height at the fixed pixel target, not at wrap_content.
            int intValue = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            layoutParams.height = intValue;
            this.view.setLayoutParams(layoutParams);
        }
    }

}
