/*
 * A FrameLayout that forces its measured size to the ratioWidth:ratioHeight shape while fitting
 * inside the size it was offered. It does this only when both ratio attributes are positive;
 * otherwise it measures like a plain FrameLayout.
 */
package com.example.documenpro.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class AspectRatioFrameLayout extends FrameLayout {

    public int ratioWidth;
    public int ratioHeight;

    public AspectRatioFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.ratioWidth = 0;
        this.ratioHeight = 0;
        if (attributeSet != null) {
            // Attributes are requested in this order, so index 0 is the height part of the ratio
            // and index 1 is the width part.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.arfl_ratioHeight, R.attr.arfl_ratioWidth, R.attr.resize_mode});
            this.ratioWidth = obtainStyledAttributes.getInteger(1, 0);
            this.ratioHeight = obtainStyledAttributes.getInteger(0, 0);
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int[] measureSpecs;
        // The incoming specs are used unchanged when either ratio part is zero or negative, or
        // when neither dimension has a size.
        if (this.ratioWidth <= 0 || this.ratioHeight <= 0 || (width <= 0 && height <= 0)) {
            measureSpecs = new int[]{widthMeasureSpec, heightMeasureSpec};
        } else {
            // Example with ratio 16:9. Offered 1080 x 1920, heightForWidth is 1080*9/16 = 607,
            // which fits, so the size becomes 1080 x 607. Offered 1080 x 400, 607 exceeds 400, so
            // width becomes 16*400/9 = 711 and the size is 711 x 400. Integer division truncates.
            int heightForWidth = (width * this.ratioHeight) / this.ratioWidth;
            if (width > 0 && (height <= 0 || heightForWidth <= height)) {
                height = heightForWidth;
            } else {
                width = (this.ratioWidth * height) / this.ratioHeight;
            }
            // Both sizes are passed as EXACTLY whatever the incoming modes were, so children are
            // measured against the fitted box.
            measureSpecs = new int[]{MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)};
        }
        super.onMeasure(measureSpecs[0], measureSpecs[1]);
    }
}
