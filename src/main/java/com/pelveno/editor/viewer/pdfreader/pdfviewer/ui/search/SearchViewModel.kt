/*
 * Scans device storage for supported documents and publishes them through liveData. It also keeps
 * one database row per file path that holds that file's favourite flag and recent time. getAllFile
 * walks the directory trees on the IO dispatcher, keeps non-empty files whose extension matches a
 * known type, and then sets each file's favourite flag before posting the list. The favourite and
 * recent methods update the row found by path, or insert a new one if none exists. Every method
 * launches in viewModelScope, so the work is cancelled when the ViewModel is cleared.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelveno.editor.viewer.pdfreader.pdfviewer.database.AppDatabase
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileEntity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.SearchRepository
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchViewModel constructor(
    private val appDatabase: AppDatabase,
    private val repository: SearchRepository
) : ViewModel() {

    /**
     * Filled with postValue because the scan finishes on a background thread.
     */
    val liveData = MutableLiveData<List<FileModel>>()

    fun getAllFile(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Walk external storage and the app's files directory for supported documents
                val stack = Stack<File>()
                // Directories are pushed onto and popped from this stack, so the walk is
                // depth-first and the list order follows the walk, not file names.
                stack.add(Environment.getExternalStorageDirectory())
                stack.add(context.filesDir)
                val fileList = ArrayList<FileModel>()
                while (!stack.isEmpty()) {
                    // listFiles returns null for a directory it cannot read, and the null check
                    // skips it.
                    val files = stack.pop().listFiles()
                    if (files != null) {
                        for (file in files) {
                            if (file.isDirectory) {
                                stack.add(file)
                            } else if (file.exists() && file.length() > 0L) {
                                // The extension lists are checked in this order, so the first list
                                // that contains the extension decides the type.
                                val type = when {
                                    Config.pdfExtensions.contains(file.extension) -> Config.pdf
                                    Config.wordExtensions.contains(file.extension) -> Config.TYPE_WORD
                                    Config.excelExtensions.contains(file.extension) -> Config.TYPE_EXCEL
                                    Config.powerPointExtensions.contains(file.extension) -> Config.TYPE_PPT
                                    else -> Config.TYPE_OTHER
                                }
                                // Files whose extension matched none of the lists are left out of
                                // the result.
                                if (type != Config.TYPE_OTHER) {
                                    fileList.add(
                                        FileModel(
                                            file.nameWithoutExtension,
                                            file.absolutePath,
                                            Uri.fromFile(file),
                                            type
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Runs after the whole walk and makes one database query per file, keyed by type
                // and path.
                for (fileModel in fileList) {
                    fileModel.path?.let {
                        fileModel.isLiked = appDatabase.fileDao.isFavourite(fileModel.typeFile, it)
                    }
                }
                liveData.postValue(fileList)
            }
        }
    }

    fun addFavourite(file: FileModel) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // An existing row only has its favourite flag set, so its recent time is kept.
                // Otherwise a new row is inserted with id 0, and path!! throws if the path is
                // null.
                val item = appDatabase.fileDao.findByPath(file.path)
                if (item != null) {
                    item.isFavourite = 1
                    appDatabase.fileDao.update(item)
                } else {
                    appDatabase.fileDao.insert(FileEntity(0, file.path!!, file.typeFile, isFavourite = 1))
                }
            }
        }
    }

    fun addRecent(file: FileModel, time: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Same update-or-insert pattern as addFavourite, so an existing favourite flag is
                // kept.
                val item = appDatabase.fileDao.findByPath(file.path)
                if (item != null) {
                    item.recentTime = time
                    appDatabase.fileDao.update(item)
                } else {
                    appDatabase.fileDao.insert(FileEntity(0, file.path!!, file.typeFile, recentTime = time))
                }
            }
        }
    }

    fun deleteFavourite(path : String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val item = appDatabase.fileDao.findByPath(path)
                // A row with recentTime 0 is deleted outright, while a row with a positive
                // recentTime stays as a recent entry with only its flag cleared. If no row is
                // found, deleteByPath still runs.
                if (item != null && item.recentTime > 0) {
                    item.isFavourite = 0
                    appDatabase.fileDao.update(item)
                } else {
                    appDatabase.fileDao.deleteByPath(path)
                }
            }
        }
    }

    fun deleteFile(file: FileModel) {
        viewModelScope.launch {
            // Removes the whole row, which drops both the favourite and the recent state.
            appDatabase.fileDao.deleteByPath(file.path!!)
        }
    }
}
