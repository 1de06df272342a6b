/*
 * Empty marker type that Hilt_ExcelFavouriteFragment casts its fragment component to.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file;

public interface ExcelFavouriteFragment_GeneratedInjector {
}
