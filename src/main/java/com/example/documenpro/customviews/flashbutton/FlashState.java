/*
 * Holds one AdsFlashButton's sweep position, pause flag, paint and path. It also holds the
 * runnable that ends each pause by clearing waiting and requesting a redraw.
 */
package com.example.documenpro.customviews.flashbutton;

import android.graphics.Paint;
import android.graphics.Path;

public class FlashState {
    public AdsFlashButton host;
    public int offset = 0;
    public boolean waiting = false;
    /**
     * Stays true until the first qualifying draw, which starts a pause instead of drawing the
     * band.
     */
    public boolean initial = true;
    public boolean enabled = true;
    public final FlashResetTask resetTask = new FlashResetTask();
    public Path path;
    public Paint paint;
    public int stripeWidth;

    public class FlashResetTask implements Runnable {
        @Override
        public final void run() {
            FlashState.this.waiting = false;
            if (FlashState.this.host != null) {
                FlashState.this.host.postInvalidate();
            }
        }
    }
}
