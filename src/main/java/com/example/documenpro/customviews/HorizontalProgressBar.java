/*
 * Draws a horizontal bar whose filled part is progress/max of the view's width, on top of a
 * full-width track, as plain rectangles or as a rounded pill. Colors, starting progress and shape
 * come from XML attributes or fixed defaults. setMax and setProgress clamp their value and request
 * a redraw. The color and shape setters only store the value, which appears at the next redraw.
 */
package com.example.documenpro.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class HorizontalProgressBar extends View {
    public int backgroundColor;
    public final Path path;
    public final Paint paint;
    public final RectF progressRect;
    public int progressColor;
    /**
     * setMax keeps this at 1 or more, so the division in onDraw never has a zero divisor.
     */
    public int max = 100;
    public int progress = 0;
    public boolean useRoundRect = false;

    public HorizontalProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.progressRect = new RectF();
        this.path = new Path();
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.hpb_colorBackground, R.attr.hpb_colorProgress, R.attr.hpb_progress, R.attr.hpb_useRoundRect}, 0, 0);
            try {
                this.backgroundColor = obtainStyledAttributes.getColor(0, 1683075321);
                this.progressColor = obtainStyledAttributes.getColor(1, -12942662);
                // Progress read from XML is stored as given, without the 0..max clamping that
                // setProgress applies.
                this.progress = obtainStyledAttributes.getInt(2, 0);
                this.useRoundRect = obtainStyledAttributes.getBoolean(3, false);
            } finally {
                obtainStyledAttributes.recycle();
            }
        } else {
            this.backgroundColor = 1683075321;
            this.progressColor = -12942662;
        }
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
    }

    public int getProgress() {
        return this.progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Example: progress 30, max 100 and width 200 give (30/100)*200 = 60 filled pixels,
        // truncated to an int.
        int progressWidth = (int) ((((float) this.progress) / this.max) * width);
        if (this.useRoundRect) {
            this.paint.setColor(this.backgroundColor);
            RectF rectF = this.progressRect;
            rectF.left = 0.0f;
            rectF.top = 0.0f;
            rectF.right = width;
            rectF.bottom = height;
            // height / 2 is integer division before widening, so an odd height such as 25 gives a
            // radius of 12.
            float cornerRadius = height / 2;
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, this.paint);
            this.path.reset();
            this.path.addRect(0.0f, 0.0f, progressWidth, height, Path.Direction.CW);
            // The fill is the same full-width rounded rectangle clipped to the first progressWidth
            // pixels, so its left end stays rounded and its right edge is cut straight.
            canvas.clipPath(this.path);
            this.paint.setColor(this.progressColor);
            canvas.drawRoundRect(this.progressRect, cornerRadius, cornerRadius, this.paint);
            return;
        }
        this.paint.setColor(this.backgroundColor);
        canvas.drawRect(0.0f, 0.0f, width, height, this.paint);
        this.paint.setColor(this.progressColor);
        // The plain branch uses the unrounded float width rather than progressWidth.
        canvas.drawRect(0.0f, 0.0f, (((float) this.progress) / this.max) * width, height, this.paint);
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setForegroundColor(int color) {
        this.progressColor = color;
    }

    public void setMax(int max) {
        if (this.max != max) {
            // Values below 1 become 1.
            this.max = Math.max(1, max);
            invalidate();
        }
    }

    public void setProgress(int progress) {
        if (this.progress != progress) {
            // The value is clamped to 0..max. With max 100, 150 becomes 100 and -5 becomes 0.
            this.progress = Math.min(Math.max(0, progress), this.max);
            invalidate();
        }
    }

    public void setUseRoundRect(boolean useRoundRect) {
        this.useRoundRect = useRoundRect;
    }
}
