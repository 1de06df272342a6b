/*
 * Queries the device MediaStore Files table and keeps the documents of one category whose backing
 * file exists and is not empty, newest first. The category comes from the row's MIME type, or from
 * the name's extension when the MIME type is missing, and is matched against the extension lists
 * in Config. getAllFile runs that scan on the IO dispatcher for Config.pdf and posts the result to
 * listAllFile, which observers read through listAllFileLiveData. A failed query returns an empty
 * list, and an error while reading the cursor returns whatever rows were collected up to that
 * point.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign

import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelveno.editor.viewer.pdfreader.pdfviewer.database.AppDatabase
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.HomeRepository
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import java.io.File
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignViewModel (private val appDatabase: AppDatabase, private val repository: HomeRepository): ViewModel() {

    /**
     * Written from a background thread through postValue, so observers receive each new list on
     * the main thread.
     */
    val listAllFile = MutableLiveData<List<FileModel>>()

    /**
     * Blocking: it reads every row and checks each file on disk, so it is run off the main thread,
     * as getAllFile does; type is compared with the Config category values, e.g. Config.pdf keeps
     * only files whose extension is in Config.pdfExtensions.
     */
    fun loadFileDocument(
        context: Context,
        type: Int,
    ): ArrayList<FileModel> {
        val resultFiles = ArrayList<FileModel>()
        // API 29 and later use the VOLUME_EXTERNAL constant; older versions pass the volume name
        // as text.
        val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Files.getContentUri("external")
        }

        val cursor = try {
            // A null projection asks for all columns, and there is no selection, so every row is
            // visited and filtering is done in code; sorting by DATE_ADDED descending gives the
            // result its newest-first order.
            context.contentResolver.query(
                contentUri,
                null,
                null,
                null,
                "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
            ) ?: return resultFiles
        } catch (e: Exception) {
            e.printStackTrace()
            return resultFiles
        }

        try {
            cursor.use {
                // moveToFirst is false on an empty result, so the do-while loop is skipped
                // entirely.
                if (it.moveToFirst()) {
                    val idColumn = it.getColumnIndex(MediaStore.Files.FileColumns._ID)
                    val nameColumn =
                        it.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
                    val dataColumn = it.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                    val mimeTypeColumn =
                        it.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
                    val dateAddedColumn =
                        it.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)



                    do {
                        val path = it.getString(dataColumn)
                        // A null DATA path becomes an empty path, which fails exists(), so that
                        // row is skipped.
                        val file = File(path ?: "")
                        if (file.exists() && file.length() > 0) {
                            val id = it.getLong(idColumn)
                            var name = it.getString(nameColumn)
                            var mimeType = it.getString(mimeTypeColumn)
                            val filePath = it.getString(dataColumn)
                            val dateAdded = it.getLong(dateAddedColumn)

                            if (name.isNullOrEmpty() && !filePath.isNullOrEmpty()) {
                                // Name fallback from the path, e.g. "/storage/Docs/a.pdf" gives
                                // "a.pdf".
                                name = filePath.substringAfterLast("/")
                            }

                            // With no MIME type, it is looked up from the text after the last dot
                            // of the name, e.g. "a.pdf" gives the type for "pdf".
                            if (mimeType.isNullOrEmpty() && !name.isNullOrEmpty()) {
                                mimeType = MimeTypeMap.getSingleton()
                                    .getMimeTypeFromExtension(name.substringAfterLast("."))
                            }

                            // Builds the row's content URI by appending its id to the Files URI,
                            // e.g. id 42 gives the Files URI followed by "/42".
                            val uri = ContentUris.withAppendedId(contentUri, id)
                            // The extension is derived back from the MIME type, not taken from the
                            // name, so classification follows the MIME type whenever one is
                            // present.
                            val extension =
                                MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                            // The lists are checked in order, so an extension that appears in more
                            // than one list gets the earlier category.
                            val checkType = when {
                                extension in Config.pdfExtensions -> Config.pdf
                                extension in Config.wordExtensions -> Config.word
                                extension in Config.excelExtensions -> Config.excel
                                extension in Config.powerPointExtensions -> Config.powerPoint
                                extension in Config.txtExtensions -> Config.typeText
                                else -> Config.TYPE_OTHER
                            }
                            val fileCheck = File(filePath)

                            if (checkType != Config.TYPE_OTHER && fileCheck.exists() && fileCheck.length() > 0) {
                                // Files of other categories are classified and then dropped.
                                if (type == checkType) {
                                    resultFiles.add(
                                        FileModel(
                                            name!!,
                                            filePath!!,
                                            uri,
                                            checkType
                                        )
                                    )
                                }
                            }
                        }
                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resultFiles
    }

    fun getAllFile(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val extensions = Config.txtExtensions
                // Only the PDF category is loaded here.
                val listAllDocument = loadFileDocument(context, Config.pdf)
                listAllFile.postValue(listAllDocument)
            }
        }
    }

    /**
     * Read-only view of listAllFile for observers.
     */
    val listAllFileLiveData: LiveData<List<FileModel>>
        get() = listAllFile
}
