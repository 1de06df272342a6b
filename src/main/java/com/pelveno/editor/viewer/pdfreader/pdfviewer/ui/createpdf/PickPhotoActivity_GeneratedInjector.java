package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf;

/**
 * Declares no members, so injecting this activity sets no fields.
 */
public interface PickPhotoActivity_GeneratedInjector {
}
