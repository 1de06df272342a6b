/*
 * Empty interface; Hilt_FavouriteFragment casts its fragment component to it on first attach.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite;

public interface FavouriteFragment_GeneratedInjector {
}
