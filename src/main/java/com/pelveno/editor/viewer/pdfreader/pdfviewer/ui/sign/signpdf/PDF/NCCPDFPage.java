package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.PDF;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SizeF;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.pdfmodel.NCCElement;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.RenderDestination;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** One page of an NCCPDFDocument and the elements placed on it. */
public class NCCPDFPage {
    private final NCCPDFDocument document;
    private final PDPage page;
    private final int index;
    private final List<NCCElement> elements = new ArrayList<>();

    NCCPDFPage(NCCPDFDocument document, PDPage page, int index) {
        this.document = document;
        this.page = page;
        this.index = index;
    }

    /** The page size in points as shown, i.e. with the page's rotation applied. */
    public SizeF getPageSize() {
        PDRectangle box = page.getCropBox();
        if (page.getRotation() % 180 != 0) return new SizeF(box.getHeight(), box.getWidth());
        return new SizeF(box.getWidth(), box.getHeight());
    }

    public List<NCCElement> getElements() {
        return elements;
    }

    /**
     * Draws the page scaled to the whole bitmap, then (withElements) the elements placed on it.
     * forPrint renders for print output rather than for the screen.
     */
    public void renderPage(Context context, Bitmap bitmap, boolean withElements, boolean forPrint) throws IOException {
        SizeF size = getPageSize();
        float scaleX = bitmap.getWidth() / size.getWidth();
        float scaleY = bitmap.getHeight() / size.getHeight();
        // the renderer first fills the page with this paint: a white sheet
        Paint background = new Paint();
        background.setColor(Color.WHITE);
        synchronized (document) {
            document.getRenderer().renderPageToGraphics(index, background, new Canvas(bitmap), scaleX, scaleY,
                    forPrint ? RenderDestination.PRINT : RenderDestination.VIEW);
        }
        if (!withElements) return;
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (NCCElement element : elements) {
            Bitmap image = element.getBitmap() != null ? element.getBitmap()
                    : BitmapFactory.decodeFile(element.getFile().getPath());
            if (image == null) continue;
            RectF rect = element.getRect();
            canvas.drawBitmap(image, null, new RectF(rect.left * scaleX, rect.top * scaleY,
                    rect.right * scaleX, rect.bottom * scaleY), paint);
        }
    }
}
