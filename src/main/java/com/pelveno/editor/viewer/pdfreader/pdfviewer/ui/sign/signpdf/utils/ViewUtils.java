/*
 * Static helpers for placing signature elements on screen. constrainRectXY pulls a rectangle back
 * inside an area. The two factory methods copy an element's rectangle, map it through an optional
 * matrix, ask SignatureUtils for a view sized by the mapped height, and move that view to the
 * mapped top-left corner.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.ImageView;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.pdfmodel.NCCElement;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature.SignatureUtils;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature.SignatureView;

public class ViewUtils {

    /**
     * Each axis is handled on its own, and the near-edge test runs first. The far-edge branch is
     * taken only when the left or top edge is already inside the area.
     */
    public static void constrainRectXY(RectF rect, RectF handledArea) {
        if (rect.left < handledArea.left) {
            rect.left = handledArea.left;
        } else if (rect.right > handledArea.right) {
            rect.left = handledArea.right - rect.width();
        }

        if (rect.top < handledArea.top) {
            rect.top = handledArea.top;
        } else if (rect.bottom > handledArea.bottom) {
            rect.top = handledArea.bottom - rect.height();
        }
    }

    public static ImageView createImageView(Context ctx, NCCElement ncc, Matrix matrix) {
        // Copying the rectangle keeps mapRect from changing the element's stored rectangle; with a
        // null matrix the copy is used unchanged.
        RectF rect = new RectF(ncc.getRect());
        if (matrix != null) matrix.mapRect(rect);
        ImageView imageView = SignatureUtils.createImageView((int) rect.height(), ncc.getBitmap(), ctx);
        // A null view from SignatureUtils is returned as is, without positioning.
        if (imageView != null) {
            imageView.setX(rect.left);
            imageView.setY(rect.top);
        }
        return imageView;
    }

    public static SignatureView createSignatureView(Context ctx, NCCElement ncc, Matrix matrix) {
        RectF rect = new RectF(ncc.getRect());
        float strokeWidth = ncc.getStrokeWidth();
        if (matrix != null) {
            matrix.mapRect(rect);
            matrix.mapRadius(strokeWidth);
        }
        SignatureView signatureView = SignatureUtils.createFreeHandView((int) rect.height(), ncc.getFile(), ctx);
        if (signatureView != null) {
            signatureView.setX(rect.left);
            signatureView.setY(rect.top);
        }
        return signatureView;
    }
}
