/*
 * Empty interface; Hilt_CameraActivity casts its resolved component to this type.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.camera;

public interface CameraActivity_GeneratedInjector {
}
