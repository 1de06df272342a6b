/*
 * Injector contract that the signing activity's component is cast to; Hilt_SignActivity.inject
 * calls its single method.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign;

public interface SignActivity_GeneratedInjector {
    void injectSignActivity(SignActivity signActivity);
}
