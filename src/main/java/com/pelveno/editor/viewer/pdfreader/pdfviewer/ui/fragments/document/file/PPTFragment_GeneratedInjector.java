package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file;

/**
 * Hilt entry point interface for injecting dependencies into {@link PPTFragment}.
 */
public interface PPTFragment_GeneratedInjector {
}
