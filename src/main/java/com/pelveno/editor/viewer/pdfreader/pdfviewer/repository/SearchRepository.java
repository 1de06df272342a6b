/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.repository;

public final class SearchRepository {
}
