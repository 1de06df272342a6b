/*
 * Groups photos under a folder id and name. The photo list is mutable and can be changed in place.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.model

data class FolderModel(
    val id: String,
    val name: String,
    val photos: MutableList<PhotoModel>,
)
