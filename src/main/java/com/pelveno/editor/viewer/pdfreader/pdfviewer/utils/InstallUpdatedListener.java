package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils;

/**
 * Told when the update check is over (no update, a failed check, or a downloaded update), so the
 * caller can go on.
 */
public interface InstallUpdatedListener {
    void onUpdateDone();
}
