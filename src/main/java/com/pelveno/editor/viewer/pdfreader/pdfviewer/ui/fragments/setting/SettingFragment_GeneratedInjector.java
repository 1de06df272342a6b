/*
 * Empty injector type that the settings fragment's component is cast to.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.setting;

public interface SettingFragment_GeneratedInjector {
}
