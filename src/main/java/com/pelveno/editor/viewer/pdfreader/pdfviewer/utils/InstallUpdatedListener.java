package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils;

/**
 * Declares no methods, so it can serve only as a marker type.
 */
public interface InstallUpdatedListener {
}
