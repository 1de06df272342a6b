package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for com.jaygoo.widget.RangeSeekBar (JitPack library RangeSeekBar, not served): a
 * single-thumb bar holding a value in [min, max], moved by touch along its length, with the
 * members the project calls (setRange, setProgress, setOnRangeChangedListener).
 */
public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f, max = 100f, value = 0f;
    private OnRangeChangedListener listener;
    /** Set by VerticalRangeSeekBar: the track runs along the view's height instead of its width. */
    protected boolean vertical;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setProgress(value);
    }

    public void setProgress(float value) {
        changeValue(value, false);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Fraction of the track (0..1) where the thumb stands. */
    private float fraction() {
        return max > min ? (value - min) / (max - min) : 0f;
    }

    private void changeValue(float newValue, boolean fromUser) {
        value = Math.max(min, Math.min(max, newValue));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, value, value, fromUser);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float length = vertical ? getHeight() : getWidth();
        if (length <= 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, true);
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                float f = Math.max(0f, Math.min(1f, (vertical ? event.getY() : event.getX()) / length));
                changeValue(min + f * (max - min), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = vertical ? getWidth() / 2f : fraction() * getWidth();
        float cy = vertical ? fraction() * getHeight() : getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(6f);
        if (vertical) canvas.drawLine(cx, 0, cx, getHeight(), paint);
        else canvas.drawLine(0, cy, getWidth(), cy, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, Math.min(getWidth(), getHeight()) / 4f, paint);
    }
}
