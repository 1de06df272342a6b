/*
 * Mutable record of a path with type, favourite flag and recent time. @JvmField exposes the fields
 * directly to Java callers.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.model

data class FileEntity(
    var id: Int = 0,
    @JvmField var path: String = "",
    @JvmField var type: Int = 0,
    @JvmField var isFavourite: Int = 0,
    @JvmField var recentTime: Long = 0
)
