/*
 * Records each touch gesture as a Path with its own Paint, in two lists that always stay the same
 * length because both are appended on touch down and cleared together. onDraw paints an optional
 * saved bitmap first and the strokes on top of it. getSignatureBitmap draws the strokes again into
 * a bitmap cropped to their combined bounds. After setSignatureBitmap, touches go to View and
 * nothing more can be drawn.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view the user draws a freehand signature on (DrawSignatureActivity), or that shows a saved
 * signature image fitted into its bounds (setSignatureBitmap). Each stroke keeps the colour and
 * width that were set when it was started.
 */
public class SignatureView extends View {
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    /**
     * Opaque black in ARGB. The pen colour and width only affect strokes started after they are
     * set.
     */
    private int penColor = 0xFF000000;
    /**
     * In pixels; DrawSignatureActivity replaces it with a value scaled by density.
     */
    private float strokeWidth = 8f;
    private Bitmap signatureBitmap;
    private boolean showOnly;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    /** Shows a saved signature (none when null); the view then records no strokes. */
    public void setSignatureBitmap(Bitmap bitmap) {
        signatureBitmap = bitmap;
        // Nothing in the class resets showOnly, so a view that has shown a saved signature stays
        // read-only, even after clear.
        showOnly = true;
        invalidate();
    }

    public void clear() {
        paths.clear();
        paints.clear();
        invalidate();
    }

    /**
     * The drawn strokes cropped to their bounds (plus half a stroke), on a transparent background;
     * null when nothing is drawn.
     */
    public Bitmap getSignatureBitmap() {
        // Empty lists mean no stroke; DrawSignatureActivity shows its empty-signature message on
        // null.
        if (paths.isEmpty()) return null;
        RectF bounds = new RectF();
        RectF pathBounds = new RectF();
        for (int i = 0; i < paths.size(); i++) {
            // computeBounds covers only the path's geometry, so each box is widened by half that
            // stroke's width. A 10 px stroke from x = 50 to 150 spans 45 to 155.
            paths.get(i).computeBounds(pathBounds, true);
            float half = paints.get(i).getStrokeWidth() / 2;
            pathBounds.inset(-half, -half);
            if (i == 0) bounds.set(pathBounds); else bounds.union(pathBounds);
        }
        Rect out = new Rect();
        // roundOut grows the box outward to whole pixels, so antialiased edges are not cut off.
        bounds.roundOut(out);
        // At least 1x1, since createBitmap rejects zero. ARGB_8888 leaves the pixels that no
        // stroke touches transparent.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, out.width()), Math.max(1, out.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts the strokes so the box's top-left corner lands at the bitmap origin: a box
        // starting at (45, 45) is drawn from (0, 0).
        canvas.translate(-out.left, -out.top);
        for (int i = 0; i < paths.size(); i++) canvas.drawPath(paths.get(i), paints.get(i));
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view is disabled or display-only, the event goes to View's default handling and
        // no stroke is recorded.
        if (!isEnabled() || showOnly) return super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(x, y);
                // a tap alone leaves a dot
                path.lineTo(x + 0.1f, y);
                // A fresh Paint for each stroke fixes that stroke's colour and width, so later pen
                // changes do not alter it.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(penColor);
                paint.setStrokeWidth(strokeWidth);
                paths.add(path);
                paints.add(paint);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move or up with no stroke to extend, as after clear in the middle of a
                // gesture, is not handled.
                if (paths.isEmpty()) return false;
                // Each point joins the newest stroke with a straight segment, and ACTION_UP adds
                // the last point.
                paths.get(paths.size() - 1).lineTo(x, y);
                break;
            default:
                // Other actions, such as a cancel or a second pointer, are not handled and leave
                // the strokes unchanged.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (signatureBitmap != null) {
            // fit-centred, keeping the signature's aspect ratio
            float scale = Math.min((float) getWidth() / signatureBitmap.getWidth(), (float) getHeight() / signatureBitmap.getHeight());
            float w = signatureBitmap.getWidth() * scale;
            float h = signatureBitmap.getHeight() * scale;
            float left = (getWidth() - w) / 2;
            float top = (getHeight() - h) / 2;
            canvas.drawBitmap(signatureBitmap, null, new RectF(left, top, left + w, top + h), bitmapPaint);
        }
        // Strokes are drawn over the bitmap in the order they were started, so later strokes cover
        // earlier ones.
        for (int i = 0; i < paths.size(); i++) canvas.drawPath(paths.get(i), paints.get(i));
    }
}
