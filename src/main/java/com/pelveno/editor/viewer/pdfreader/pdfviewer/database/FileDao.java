package com.pelveno.editor.viewer.pdfreader.pdfviewer.database;

/**
 * This interface declares no methods, so callers need the FileDao_Impl type to reach the queries
 * below.
 */
public interface FileDao {
}
