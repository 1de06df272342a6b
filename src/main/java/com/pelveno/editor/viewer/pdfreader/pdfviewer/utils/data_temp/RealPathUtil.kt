/*
 * Turns a Uri into a file-system path string, and returns the empty string for any case it cannot
 * resolve.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.data_temp

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object RealPathUtil {

    /** The file-system path of [uri]: a file Uri's path, a content Uri's `_data` column, else "". */
    @JvmStatic
    fun getPathFromData(context: Context, uri: Uri?): String {
        if (uri == null) return ""
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path ?: ""
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            try {
                // Asks the provider for the DATA column only. A missing column, no row, a null
                // query result or an exception all leave the result empty.
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                    val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    // Returns from the function inside use, which still closes the cursor.
                    if (column >= 0 && cursor.moveToFirst()) return cursor.getString(column) ?: ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }
}
