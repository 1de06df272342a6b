/*
 * Loads a PDF into a PdfBox PDDocument and keeps one renderer for it. Page objects are created on
 * first request and cached by index, so later calls return the same object. open must run before
 * getNumPages, getPage or getRenderer, because until then pages, document and renderer are null.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.PDF;

import android.content.Context;
import android.net.Uri;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A PDF opened with PdfBox-Android for the signing screens: page count, page sizes and rendering
 * (NCCPDFPage). Each page object is kept, so the elements placed on it stay until the save.
 */
public class NCCPDFDocument {
    private final Context context;
    private final Uri uri;
    private PDDocument document;
    private PDFRenderer renderer;
    private NCCPDFPage[] pages;

    public NCCPDFDocument(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public void open() throws IOException {
        PDFBoxResourceLoader.init(context.getApplicationContext());
        // A file URI is loaded straight from its path. Any other scheme goes through the content
        // resolver, and try-with-resources closes that stream once PdfBox has read it.
        if ("file".equals(uri.getScheme())) {
            document = PDDocument.load(new File(uri.getPath()));
        } else {
            try (InputStream is = context.getContentResolver().openInputStream(uri)) {
                // A null stream from the resolver becomes an IOException, so callers see a single
                // failure type.
                if (is == null) throw new IOException("Cannot open " + uri);
                document = PDDocument.load(is);
            }
        }
        renderer = new PDFRenderer(document);
        // Only the array is sized here, and its slots stay null until getPage fills them.
        pages = new NCCPDFPage[document.getNumberOfPages()];
    }

    public int getNumPages() {
        return pages.length;
    }

    public NCCPDFPage getPage(int index) {
        // An index outside 0 to getNumPages() minus 1 throws ArrayIndexOutOfBoundsException from
        // the array access before PdfBox is asked for the page.
        if (pages[index] == null) pages[index] = new NCCPDFPage(this, document.getPage(index), index);
        return pages[index];
    }

    PDFRenderer getRenderer() {
        return renderer;
    }

    public void close() throws IOException {
        // Before open has run, document is null and close does nothing.
        if (document != null) document.close();
    }
}
