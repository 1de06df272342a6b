/*
 * Empty marker type that the search activity's component is cast to; it declares no methods.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search;

public interface SearchActivity_GeneratedInjector {
}
