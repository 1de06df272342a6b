/*
 * Empty interface the activity component must implement for TutorialActivity.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.tutorial;

public interface TutorialActivity_GeneratedInjector {
}
