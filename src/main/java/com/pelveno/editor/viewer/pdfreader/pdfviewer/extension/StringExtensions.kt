/*
 * Treats the string as a path and returns its last segment, so "/docs/a.pdf" gives "a.pdf".
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.extension

import java.io.File

fun String.extractFileName(): String {
    return File(this).name
}
