/*
 * Declares the single inject entry point that the home activity's component is cast to.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home;

public interface HomeActivity_GeneratedInjector {
    void inject(HomeActivity homeActivity);
}
