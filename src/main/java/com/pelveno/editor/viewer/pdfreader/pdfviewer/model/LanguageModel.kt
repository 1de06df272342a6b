/*
 * A language entry in a selectable list. The no-arg constructor sets image to 0, not the null
 * default.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.model

data class LanguageModel(
    var languageName: String,
    var isoLanguage: String,
    var isCheck: Boolean,
    var image: Int? = null
) {
    constructor() : this("", "", false, 0)
}
