/*
 * Empty interface that the fragment's component object is cast to during injection.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document;

public interface DocumentFragment_GeneratedInjector {
}
