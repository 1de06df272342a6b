/*
 * Scans the MediaStore files collection on external storage and returns the documents of one
 * requested type code, newest first by date added. Each row's name, path and MIME type are read. A
 * missing name is filled in from the path, and a missing MIME type from the name's extension. The
 * MIME type is then mapped back to an extension and from there to a Config type code. Only rows
 * whose file exists, is non-empty and matches the requested code become FileModel entries. Any
 * exception is printed, and the files found before it are returned.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.repository

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import java.io.File

object HomeRepository {
    fun loadFilesByType(context: Context, type: Int): ArrayList<FileModel> {
        val files = ArrayList<FileModel>()

        // API 29 and later take the volume name from the MediaStore constant, while older releases
        // pass the name as a literal.
        val url: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Files.getContentUri("external")
        }

        try {
            // A null projection and null selection fetch every column of every row, and the
            // DATE_ADDED sort puts the newest rows first.
            val cursor: Cursor? = context.contentResolver.query(
                url,
                null,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )

            cursor?.use {
                // An empty result skips the loop, so the returned list is empty.
                if (it.moveToFirst()) {
                    // Column indexes are looked up once per query and reused for every row.
                    val idColumn = it.getColumnIndex(MediaStore.Images.Media._ID)
                    val nameColumn = it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val pathColumn = it.getColumnIndex(MediaStore.Images.Media.DATA)
                    val mimeTypeColumn = it.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)
                    val dateColumn = it.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)

                    do {
                        val path = it.getString(pathColumn)
                        val detectedFile = File(path ?: "")
                        // Rows whose path is null, missing on disk or zero bytes long are skipped
                        // before any other column is read. A null path becomes an empty string
                        // only so that File can be built.
                        if (detectedFile.exists() && detectedFile.length() > 0) {
                            val id = it.getLong(idColumn)
                            var name = it.getString(nameColumn)
                            var mimeType = it.getString(mimeTypeColumn)
                            val filePath = it.getString(pathColumn)
                            val lastModifiedDate = it.getLong(dateColumn)

                            // A missing name falls back to the text after the last slash, e.g.
                            // /storage/docs/a.pdf gives a.pdf.
                            if ((name == null || name.isEmpty()) && filePath.isNotEmpty()) {
                                name = filePath.substring(filePath.lastIndexOf("/") + 1)
                            }
                            // Without a MIME type, the type mapped from the text after the last dot
                            // of the name is used instead, e.g. report.pdf gives application/pdf.
                            if ((mimeType == null || mimeType.isEmpty()) && name != null && name.isNotEmpty()) {
                                mimeType = MimeTypeMap.getSingleton()
                                    .getMimeTypeFromExtension(name.substring(name.lastIndexOf(".") + 1))
                            }

                            // The content URI appends the row id to the queried collection URI,
                            // e.g. id 42 gives that URI followed by /42.
                            val uri = ContentUris.withAppendedId(url, id)
                            // The extension is derived from the MIME type, not from the name's
                            // suffix, so the type follows what MediaStore or the MIME fallback
                            // reports.
                            val extension =
                                MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)

                            // Maps the extension to a type code. Anything outside the five
                            // extension groups gets Config.TYPE_OTHER and is dropped below.
                            val typeDetected = when {
                                Config.pdfExtensions.contains(extension) -> Config.pdf
                                Config.wordExtensions.contains(extension) -> Config.word
                                Config.excelExtensions.contains(extension) -> Config.excel
                                Config.powerPointExtensions.contains(extension) -> Config.powerPoint
                                Config.txtExtensions.contains(extension) -> Config.typeText
                                else -> Config.TYPE_OTHER
                            }

                            val realFile = File(filePath)
                            if (typeDetected != Config.TYPE_OTHER && realFile.exists() && realFile.length() > 0) {
                                // Only the requested type code is kept, and other recognised
                                // documents are discarded, so every call rescans the whole
                                // collection.
                                if (type == typeDetected) {
                                    files.add(
                                        FileModel(
                                            name!!,
                                            filePath!!,
                                            uri,
                                            typeDetected
                                        )
                                    )
                                }
                            }
                        }
                    } while (it.moveToNext())
                }
                it.close()
            }
        } catch (e: Exception) {
            // A failure such as a missing read permission is printed, and the rows added before it
            // are still returned.
            e.printStackTrace()
        }

        return files
    }
}
