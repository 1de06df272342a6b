/*
 * Renders a PDF page into a bitmap sized to its fitted on-screen area, and keeps one
 * NCCElementViewer child above that image for each element of the page. onSizeChanged drives it:
 * it sets the page-to-view matrix and pageRect, renders the page again and rebuilds every element
 * viewer from the page's element list. So after a resize the list, not the child views, is what
 * remains. createElement works the other way: it maps a view rectangle into page points with the
 * inverted matrix before the element joins the list.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.document;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;
import android.util.SizeF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.PDF.NCCPDFPage;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.pdfmodel.NCCElement;

import java.io.File;

/**
 * Shows one rendered page, fitted and centred, with its elements on top as NCCElementViewers that
 * the user moves and resizes. Element rects are kept in page points; the matrix maps them to this
 * view.
 */
public class NCCPageViewer extends FrameLayout {
    private static final String TAG = "NCCPageViewer";
    private final NCCPDFPage page;
    private final ImageView pageView;
    private final Matrix matrix = new Matrix();
    private final RectF pageRect = new RectF();
    private NCCElementViewer lastFocusedElementViewer;

    public NCCPageViewer(Context context, NCCPDFPage page) {
        super(context);
        this.page = page;
        pageView = new ImageView(context);
        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero dimension would give a zero scale and a matrix that cannot be inverted, so the
        // previous matrix, bitmap and element views are kept.
        if (w == 0 || h == 0) return;
        SizeF size = page.getPageSize();
        // The smaller ratio makes the whole page fit. A 612x792 page in a 1080x1920 view gives
        // min(1.765, 2.424), about 1.765, so the page shows 1080 wide and about 1398 tall.
        float scale = Math.min(w / size.getWidth(), h / size.getHeight());
        matrix.setScale(scale, scale);
        // Splits the leftover space evenly. With the numbers above, the x offset is 0 and the y
        // offset is (1920 - 1398) / 2, about 261.
        matrix.postTranslate((w - size.getWidth() * scale) / 2, (h - size.getHeight() * scale) / 2);
        pageRect.set(0, 0, size.getWidth(), size.getHeight());
        // pageRect now holds the page's rectangle on screen; getPageRect and getVisibleRect return
        // it, and the bitmap below is sized from it.
        matrix.mapRect(pageRect);
        // Rendering at the displayed size gives one bitmap pixel per view pixel. Math.max(1, ...)
        // keeps both sizes positive, since createBitmap rejects zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(pageRect.width())), Math.max(1, Math.round(pageRect.height())), Bitmap.Config.ARGB_8888);
        // The white fill means a render that fails below still shows a white page instead of
        // transparent pixels.
        bitmap.eraseColor(Color.WHITE);
        // A failed render is only logged, and the blank bitmap is shown anyway, so the exception
        // does not escape layout.
        try {
            page.renderPage(getContext(), bitmap, false, false);
        } catch (Exception e) {
            Log.e(TAG, "Cannot render page", e);
        }
        pageView.setImageBitmap(bitmap);
        // the element views are laid out again from their page rects
        removeViews(1, getChildCount() - 1);
        // addElementViewer sets the field again for each element, so after the loop it points at
        // the last element's viewer, or stays null when the page has no elements.
        lastFocusedElementViewer = null;
        for (NCCElement element : page.getElements()) addElementViewer(element);
    }

    /** The part of the page shown in this view, in view coordinates. */
    public RectF getVisibleRect() {
        // Works on a copy, so callers cannot change the stored pageRect. intersect returns false
        // when the page and the view do not overlap, and the caller then gets an empty rect
        // instead of the unclipped page.
        RectF visible = new RectF(pageRect);
        if (!visible.intersect(0, 0, getWidth(), getHeight())) visible.setEmpty();
        return visible;
    }

    /** The page area in view coordinates, where elements are kept. */
    RectF getPageRect() {
        return pageRect;
    }

    /**
     * This is the live matrix set in onSizeChanged; it is the identity until the view first gets a
     * non-zero size.
     */
    Matrix getPageMatrix() {
        return matrix;
    }

    public NCCElementViewer getLastFocusedElementViewer() {
        return lastFocusedElementViewer;
    }

    void setLastFocusedElementViewer(NCCElementViewer viewer) {
        lastFocusedElementViewer = viewer;
    }

    /**
     * left, top, width and height are in this view's coordinates; toPageRect turns them into page
     * points before the element is stored.
     */
    public void createElement(NCCElement.PDSElementType type, File file, float left, float top, float width, float height) {
        addElement(new NCCElement(type, file, null, toPageRect(left, top, width, height)));
    }

    public void createElement(NCCElement.PDSElementType type, Bitmap bitmap, float left, float top, float width, float height) {
        addElement(new NCCElement(type, null, bitmap, toPageRect(left, top, width, height)));
    }

    /**
     * Maps a view rectangle into page points with the inverse matrix. With scale 1.765 and y
     * offset 261, a 176.5x88 box at (100, 361) becomes about (56.7, 56.7, 156.7, 106.5). While the
     * matrix is still the identity, the rect comes back unchanged.
     */
    private RectF toPageRect(float left, float top, float width, float height) {
        RectF rect = new RectF(left, top, left + width, top + height);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapRect(rect);
        return rect;
    }

    /**
     * Putting the element in the page's list as well as on screen is what lets the next
     * onSizeChanged rebuild recreate its viewer.
     */
    private void addElement(NCCElement element) {
        page.getElements().add(element);
        addElementViewer(element);
    }

    private void addElementViewer(NCCElement element) {
        // Each new viewer is added above the page image and earlier viewers, and it becomes the
        // last focused one.
        NCCElementViewer viewer = new NCCElementViewer(getContext(), this, element);
        addView(viewer);
        lastFocusedElementViewer = viewer;
    }

    /** The element's delete button: the element leaves the page and the screen is told. */
    public static void onElementClick(NCCElementViewer elementViewer, View v) {
        // The element leaves the page list as well as the view hierarchy, so a later onSizeChanged
        // rebuild does not bring it back.
        NCCPageViewer pageViewer = elementViewer.getPageViewer();
        pageViewer.page.getElements().remove(elementViewer.getElement());
        pageViewer.removeView(elementViewer);
        // Drops the reference only when it points at the removed viewer, so
        // getLastFocusedElementViewer does not return a detached view.
        if (pageViewer.lastFocusedElementViewer == elementViewer) pageViewer.lastFocusedElementViewer = null;
        // Only a context that implements NCCViewPager.Host hears of the removal; any other context
        // gets no notice.
        if (pageViewer.getContext() instanceof NCCViewPager.Host) {
            ((NCCViewPager.Host) pageViewer.getContext()).removeSign();
        }
    }
}
