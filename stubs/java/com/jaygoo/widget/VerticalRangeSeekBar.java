package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for com.jaygoo.widget.VerticalRangeSeekBar (JitPack library RangeSeekBar, not served):
 * the RangeSeekBar stand-in laid along the view's height; activity_draw_sign places it.
 */
public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context) {
        super(context);
        vertical = true;
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        vertical = true;
    }
}
