/*
 * An AppCompatButton that paints a diagonal stroke sweeping left to right across its face, then
 * pauses two seconds and repeats. All animation state lives in FlashState. Each onDraw advances
 * offset by stripeWidth and posts another invalidate until the stroke passes the right edge. It
 * then sets waiting and posts resetTask, which clears waiting and triggers the next sweep. The
 * first qualifying draw only starts a pause, and detaching cancels any pending reset.
 */
package com.example.documenpro.customviews.flashbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class AdsFlashButton extends AppCompatButton {
    public final FlashState flashState = new FlashState();

    public AdsFlashButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.flashState.host = this;
        this.flashState.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.flashState.paint.setStyle(Paint.Style.STROKE);
        this.flashState.paint.setColor(Color.WHITE);
        // The stroke is 100 pixels wide, so the two-point path draws as a thick diagonal band.
        this.flashState.paint.setStrokeWidth(100.0f);
        this.flashState.path = new Path();
        // The step per frame is 8dp in pixels, raised to at least 1 so the offset always advances
        // and each sweep ends.
        this.flashState.stripeWidth = (int) (8.0f * context.getResources().getDisplayMetrics().density);
        if (this.flashState.stripeWidth == 0) {
            this.flashState.stripeWidth = 1;
        }
    }

    public int getFlashColor() {
        return this.flashState.paint.getColor();
    }

    @Override
    public final void onDetachedFromWindow() {
        FlashState state = this.flashState;
        if (state.host != null) {
            // Clearing waiting matters because the removed task was the only thing that would
            // clear it. Without this, a draw after reattaching would stay paused for good.
            state.host.removeCallbacks(state.resetTask);
        }
        state.waiting = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        FlashState state = this.flashState;
        // Nothing extra is drawn and no frame is posted while the button or the flash is disabled
        // or a pause is running. The loop stays idle until something invalidates the view.
        if (state.host.isEnabled() && state.enabled && !state.waiting) {
            int width = state.host.getWidth();
            int height = state.host.getHeight();
            if (state.initial) {
                state.initial = false;
                // Starting at -height places the band, whose horizontal span is height, fully left
                // of the view.
                state.offset = -height;
                state.waiting = true;
                state.host.postDelayed(state.resetTask, 2000);
                return;
            }
            state.path.reset();
            // The segment runs at 45 degrees from (offset-50, height+50) to (offset+height+50,
            // -50), overshooting the top and bottom edges by 50 pixels.
            state.path.moveTo(state.offset - 50, height + 50);
            state.path.lineTo(state.offset + height + 50, -50.0f);
            state.path.close();
            // Alpha rises from 0.1 to 0.3 over the first part of the sweep, then falls back towards 0.1
            double heightD = height;
            // Example with width 300 and height 100: fadeInEnd = (200+300)*0.3 - 100 = 50. Alpha
            // is 0.1 at offset -100 and reaches 0.3 at offset 50. It then falls back to 0.1 at
            // offset 400, since (400-50)/(300-50+100) = 1.
            double fadeInEnd = (height * 2 + width) * 0.3 - heightD;
            double alphaFraction;
            if (state.offset < fadeInEnd) {
                alphaFraction = (state.offset + height) / (fadeInEnd + heightD) * 0.19999999999999998 + 0.1;
            } else {
                alphaFraction = 0.3 - (state.offset - fadeInEnd) / (width - fadeInEnd + heightD) * 0.19999999999999998;
            }
            // The fraction becomes a 0..255 paint alpha, for example 0.3 gives 76.
            state.paint.setAlpha((int) (alphaFraction * 255.0));
            canvas.drawPath(state.path, state.paint);
            state.offset += state.stripeWidth;
            // Frames continue until offset reaches width+height+50, by which point the band has
            // fully left the right edge.
            if (state.offset < width + height + 50) {
                state.host.postInvalidate();
                return;
            }
            state.offset = -height;
            state.waiting = true;
            state.host.postDelayed(state.resetTask, 2000);
        }
    }

    public void setFlashColor(int color) {
        this.flashState.paint.setColor(color);
    }

    public void setFlashEnabled(boolean enabled) {
        // The invalidate restarts the frame loop when the flash is re-enabled. Like any
        // invalidate, it must run on the UI thread.
        this.flashState.enabled = enabled;
        FlashState state = this.flashState;
        if (state.host != null) {
            state.host.invalidate();
        }
    }
}
