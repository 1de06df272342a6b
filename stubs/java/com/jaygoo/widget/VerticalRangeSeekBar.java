package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.jaygoo.widget.VerticalRangeSeekBar (the JitPack library RangeSeekBar, not served):
 * activity_draw_sign places it and ActivityDrawSignBinding holds it; the project calls no other member.
 */
public class VerticalRangeSeekBar extends View {

    public VerticalRangeSeekBar(Context context) {
        super(context);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
