/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.model;

public final class UpdateEventViewPager {
}
