/*
 * Holds one file's display data. Each constructor fills a different subset of fields, and most
 * read size and modification time from disk. For a path that does not exist, File.length() and
 * lastModified() return 0.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.model

import android.net.Uri
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class FileModel {
    var name: String? = null
    var path: String? = null
    var size: Long = 0
    var fileUri: Uri? = null
    var dateAdded: Long = 0L
    var typeFile: Int = 0
    var isLiked = false
    var recentTime: Long = 0
    var isEncrypted: Boolean = false
    var isExampleFile: Boolean = false
    var dateFormatted: String = ""
    var sizeFormatted: String = ""

    /**
     * Widens the Int date and leaves dateFormatted, sizeFormatted and typeFile at their defaults.
     */
    constructor(name: String, path: String, dateAdded: Int, fileUri: Uri) {
        this.name = name
        this.path = path
        this.fileUri = fileUri
        this.dateAdded = dateAdded.toLong()
        this.size = File(path).length()
    }

    /**
     * Takes dateAdded from the file's modification time and formats it in the default locale and
     * time zone. For example, 0 from a missing file formats as the epoch date.
     */
    constructor(name: String, path: String, fileUri: Uri, typeFile: Int) {
        this.name = name
        this.path = path
        this.fileUri = fileUri
        this.typeFile = typeFile
        this.dateAdded = File(path).lastModified()
        this.dateFormatted = SimpleDateFormat("yyyy/MM/dd | HH:mm").format(Date(this.dateAdded))
        this.size = File(path).length()
        this.sizeFormatted = AppUtils.formatFileSize(this.size)
    }

    /**
     * Same disk reads and formatting as the type-only constructor, plus the liked flag and recent
     * time.
     */
    constructor(
        name: String,
        path: String,
        fileUri: Uri,
        typeFile: Int,
        isLiked: Boolean,
        recentTime: Long,
        ) {
        this.name = name
        this.path = path
        this.fileUri = fileUri
        this.typeFile = typeFile
        this.dateAdded = File(path).lastModified()
        this.dateFormatted = SimpleDateFormat("yyyy/MM/dd | HH:mm").format(Date(this.dateAdded))
        this.isLiked = isLiked
        this.recentTime = recentTime
        this.size = File(path).length()
        this.sizeFormatted = AppUtils.formatFileSize(this.size)
    }

    /**
     * Builds an entry with no path or disk read: size stays 0 and the display strings are fixed.
     */
    constructor(isExampleFile: Boolean, typeFile: Int, name: String) {
        this.isExampleFile = isExampleFile
        this.name = name
        this.typeFile = typeFile
        this.dateFormatted = "01/01/2023"
        this.sizeFormatted = "1KB"
    }

    /**
     * Sets only name, path and size. dateAdded stays 0 and both formatted strings stay empty.
     */
    constructor(name: String, path: String) {
        this.name = name
        this.path = path
        this.size = File(path).length()
    }

    constructor()
}
