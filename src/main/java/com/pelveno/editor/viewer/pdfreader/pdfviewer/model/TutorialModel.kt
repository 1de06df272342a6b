/*
 * Holds one tutorial entry: an optional picture, a title and body text.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.model

import android.graphics.drawable.Drawable

data class TutorialModel(
    var drawable: Drawable?,
    var title: String,
    var content: String,
)
