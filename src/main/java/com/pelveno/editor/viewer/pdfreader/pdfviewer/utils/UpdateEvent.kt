/*
 * Carries a mutable name in a data class with value equality.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils

data class UpdateEvent(var name: String)
