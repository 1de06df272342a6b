/*
 * Phases of a native ad load, published through AdsStorage.adState.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils;

public enum StateLoadNative {
    LOADING,
    LOADED,
    FAILED
}
