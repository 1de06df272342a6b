/*
 * Empty interface that Hilt_PDFRecentFragment casts its component to on attach.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file;

public interface PDFRecentFragment_GeneratedInjector {
}
