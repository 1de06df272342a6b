/*
 * Empty injector type that the permission activity's component is cast to.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission;

public interface PermissionActivity_GeneratedInjector {
}
