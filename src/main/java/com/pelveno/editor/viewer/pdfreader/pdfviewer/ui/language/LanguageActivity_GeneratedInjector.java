/*
 * Empty injector type that the language activity's component is cast to.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.language;

public interface LanguageActivity_GeneratedInjector {
}
