/*
 * Shows one element over a page viewer. The element's rect is stored in page points and is mapped
 * through the viewer's page matrix into view pixels. During a drag or a resize, only this view's
 * position or layout size changes. The element's rect is written back through the inverse matrix
 * only when the finger lifts or the gesture is cancelled. Both touch handlers share lastX and
 * lastY.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.document;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.pdfmodel.NCCElement;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.utils.ViewUtils;

/**
 * An element on a page viewer: its signature (or bitmap) view in a frame, dragged to move, with a
 * delete button (top right) and a resize handle (bottom right) that keeps the aspect ratio. The
 * element's page rect follows each move and resize; it stays inside the page.
 */
public class NCCElementViewer extends FrameLayout {
    private final NCCPageViewer pageViewer;
    private final NCCElement element;
    /**
     * These are the raw screen coordinates of the previous event. Raw values don't shift when this
     * view moves, which local coordinates would.
     */
    private float lastX;
    private float lastY;

    @SuppressLint("ClickableViewAccessibility")
    public NCCElementViewer(Context context, NCCPageViewer pageViewer, NCCElement element) {
        super(context);
        this.pageViewer = pageViewer;
        this.element = element;
        Matrix matrix = pageViewer.getPageMatrix();
        // Elements with a file get a signature view and the rest get an image view, and both are
        // built with the page matrix. A null result leaves just the frame and the buttons.
        View content = element.getFile() != null ? ViewUtils.createSignatureView(context, element, matrix)
                : ViewUtils.createImageView(context, element, matrix);
        // The rect is copied first, so mapRect doesn't change the element's own rect. The mapping
        // turns page points into viewer pixels. For example, with a scale of 2 and no translation,
        // 10,20-60,40 becomes 20,40-120,80, which gives a 100 by 40 view.
        RectF rect = new RectF(element.getRect());
        matrix.mapRect(rect);
        setX(rect.left);
        setY(rect.top);
        setLayoutParams(new LayoutParams(Math.round(rect.width()), Math.round(rect.height())));
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(2, Color.GRAY);
        setBackground(frame);
        if (content != null) {
            content.setX(0);
            content.setY(0);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // This is 24 dp in pixels. At density 2.0, the delete button is 48 px square and the
        // resize handle 24 px square.
        int buttonSize = Math.round(24 * getResources().getDisplayMetrics().density);
        ImageView delete = new ImageView(context);
        delete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        delete.setOnClickListener(v -> NCCPageViewer.onElementClick(this, v));
        addView(delete, new LayoutParams(buttonSize, buttonSize, Gravity.TOP | Gravity.END));
        View resize = new View(context);
        resize.setBackgroundColor(Color.GRAY);
        // The handle's listener always returns true, so its gestures are consumed there and never
        // reach this frame's onTouchEvent drag.
        resize.setOnTouchListener((v, event) -> onResize(event));
        addView(resize, new LayoutParams(buttonSize / 2, buttonSize / 2, Gravity.BOTTOM | Gravity.END));
    }

    public NCCElement getElement() {
        return element;
    }

    NCCPageViewer getPageViewer() {
        return pageViewer;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent and its ancestors from intercepting the rest of this gesture,
                // so a drag isn't taken over by them.
                getParent().requestDisallowInterceptTouchEvent(true);
                pageViewer.setLastFocusedElementViewer(this);
                break;
            case MotionEvent.ACTION_MOVE:
                // The current bounds are shifted by the finger's travel since the last event and
                // then clamped to the page rect. For example, a view at x 100 moves to x 110 when
                // the raw x goes from 300 to 310, unless that would leave the page.
                RectF rect = new RectF(getX(), getY(), getX() + getWidth(), getY() + getHeight());
                rect.offset(event.getRawX() - lastX, event.getRawY() - lastY);
                ViewUtils.constrainRectXY(rect, pageViewer.getPageRect());
                setX(rect.left);
                setY(rect.top);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The element's rect changes only here, so during a drag it keeps its old value.
                updateElementRect(getWidth(), getHeight());
                break;
        }
        // These are updated after every action, including down, so the first move measures from
        // the touch-down point.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    private boolean onResize(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                pageViewer.setLastFocusedElementViewer(this);
                break;
            case MotionEvent.ACTION_MOVE:
                RectF page = pageViewer.getPageRect();
                // The height-to-width ratio is taken from the current size and kept fixed.
                float ratio = (float) getHeight() / getWidth();
                // Only horizontal finger travel changes the size, and the width never goes below
                // 24 dp here.
                float width = Math.max(getWidth() + event.getRawX() - lastX, 24 * getResources().getDisplayMetrics().density);
                // The width is then capped so that the right edge stays within page.right and the
                // bottom edge, width times ratio, stays within page.bottom. For example, with
                // ratio 0.5, x 100, y 0, page right 500 and page bottom 120, the caps are 400 and
                // 240, so the width is at most 240. This cap comes after the floor, so near an
                // edge it wins.
                width = Math.min(width, Math.min(page.right - getX(), (page.bottom - getY()) / ratio));
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = Math.round(width);
                params.height = Math.round(width * ratio);
                setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The size comes from the layout params rather than getWidth, because the last
                // setLayoutParams may not have been laid out yet.
                ViewGroup.LayoutParams lp = getLayoutParams();
                updateElementRect(lp.width, lp.height);
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /** Stores this view's place on the page viewer, in page points, as the element's rect. */
    private void updateElementRect(int width, int height) {
        RectF rect = new RectF(getX(), getY(), getX() + width, getY() + height);
        Matrix inverse = new Matrix();
        // The inverse maps viewer pixels back to page points. With a scale of 2, a view at
        // 20,40-120,80 becomes 10,20-60,40.
        pageViewer.getPageMatrix().invert(inverse);
        inverse.mapRect(rect);
        element.getRect().set(rect);
    }
}
