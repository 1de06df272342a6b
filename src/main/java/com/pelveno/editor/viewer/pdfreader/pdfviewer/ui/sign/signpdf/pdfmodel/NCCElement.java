package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.pdfmodel;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.io.File;

/**
 * An element placed on a page: a saved signature image (file) or a bitmap. Its rect is in page
 * points, origin at the page's top-left corner.
 */
public class NCCElement {

    public enum PDSElementType {
        PDSElementTypeSignature
    }

    private final PDSElementType type;
    private final File file;
    private final Bitmap bitmap;
    private final RectF rect;

    public NCCElement(PDSElementType type, File file, Bitmap bitmap, RectF rect) {
        this.type = type;
        this.file = file;
        this.bitmap = bitmap;
        this.rect = rect;
    }

    public PDSElementType getType() {
        return type;
    }

    public File getFile() {
        return file;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public RectF getRect() {
        return rect;
    }

    /** Signatures are stored as images, drawn without a stroke of their own. */
    public float getStrokeWidth() {
        return 0f;
    }
}
