/*
 * Contract for building a PDF one image page at a time: open an output path, add pages from a
 * bitmap or an image Uri, then close to finish the file.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.chiennc;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SizeF;

public interface FASIPDFLibDoc
{
    boolean open(String path);

    boolean addPage(SizeF pageSize, Uri imageUri, Context context);

    boolean addPage(SizeF mPagesSize, Bitmap bitmap);

    void close();
}
