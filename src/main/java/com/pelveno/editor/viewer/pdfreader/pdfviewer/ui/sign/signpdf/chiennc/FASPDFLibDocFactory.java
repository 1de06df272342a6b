/*
 * Returns a new PDFjet-backed document on every call, typed as the interface.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.chiennc;

public class FASPDFLibDocFactory
{
    static public FASIPDFLibDoc createPDFLibDoc()
    {
        return new FASPDFjetDoc();
    }
}
