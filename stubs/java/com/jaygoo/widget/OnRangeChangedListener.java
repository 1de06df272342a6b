package com.jaygoo.widget;

/**
 * Stand-in for com.jaygoo.widget.OnRangeChangedListener (JitPack library RangeSeekBar, not served):
 * the members DrawSignatureActivity implements.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
