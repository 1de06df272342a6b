package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file;

/**
 * Hilt entry point interface for injecting dependencies into {@link ExcelFragment}.
 */
public interface ExcelFragment_GeneratedInjector {
}
