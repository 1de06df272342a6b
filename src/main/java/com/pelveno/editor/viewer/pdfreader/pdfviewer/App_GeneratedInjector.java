/*
 * Marker interface, with no members, that Hilt_App.onCreate casts the singleton component to.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer;

public interface App_GeneratedInjector  {
}
