/*
 * Builds a display-only SignatureView that fills its parent and fits a saved signature image
 * inside it.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature.SignatureView;

import java.io.File;

public class NCCSignatureUtils {

    /** A SignatureView filling its row and showing the saved signature file. */
    public static View showFreeHandView(Context context, File file) {
        SignatureView signatureView = new SignatureView(context);
        // A file that cannot be decoded gives a null bitmap and a blank view, which is still
        // read-only because setSignatureBitmap sets that state either way.
        signatureView.setSignatureBitmap(BitmapFactory.decodeFile(file.getPath()));
        signatureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return signatureView;
    }
}
