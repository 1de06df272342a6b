/*
 * Loads the device's PDF, Word, Excel and PowerPoint files through HomeRepository, sets each
 * file's liked state from the file table in AppDatabase, sorts the list by that type's sort
 * setting and posts it to that type's LiveData. Favourite and recent marks live in one row per
 * path: adding either creates or updates that row, and removing a favourite either clears the flag
 * or deletes the row. Renaming moves the file on disk, repoints the row to the new path and
 * reloads the matching list. Every database and file step runs on Dispatchers.IO inside
 * viewModelScope.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.database.AppDatabase
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileEntity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.HomeRepository
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps one sort setting and one LiveData list per document type; a caller sets the sort field
 * first, then calls the matching load method and observes that list.
 */
class DocumentViewModel(
    val appDatabase: AppDatabase,
    val homeRepository: HomeRepository
) : ViewModel() {
    // Sort types: 1 = newest first, 2 = by name, 3 = by size
    var pdfSortType = 1

    /**
     * Uses the same codes as pdfSortType and is read only when getListFileWord runs, so changing
     * it does not reorder a list that is already posted; the Excel and PowerPoint settings below
     * behave the same way.
     */
    var wordSortType = 1

    var excelSortType = 1

    var pptSortType = 1

    val allFiles = MutableLiveData<ArrayList<FileModel>>()
    /**
     * Lists are posted from the IO thread with postValue, so observers receive them on the main
     * thread, and a newer post can replace an older one before delivery.
     */
    val pdfFiles = MutableLiveData<ArrayList<FileModel>>()
    val wordFiles = MutableLiveData<ArrayList<FileModel>>()
    val excelFiles = MutableLiveData<ArrayList<FileModel>>()
    val pptFiles = MutableLiveData<ArrayList<FileModel>>()
    val requestPermission = MutableLiveData<Boolean>()

    /**
     * Works as an upsert keyed by path: an existing row keeps its recentTime and gets isFavourite
     * set to 1. When there is no row, path must be non-null, because the insert branch forces it
     * with !!.
     */
    fun addFavourite(fileModel: FileModel) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val fileEntity = appDatabase.fileDao().findByPath(fileModel.path)
                if (fileEntity != null) {
                    fileEntity.isFavourite = 1
                    appDatabase.fileDao().update(fileEntity)
                } else {
                    appDatabase.fileDao().insert(
                        FileEntity(
                            0,
                            path = fileModel.path!!,
                            type = fileModel.typeFile,
                            isFavourite = 1
                        )
                    )
                }
            }
        }
    }

    /**
     * Mirrors addFavourite: an existing row keeps its favourite flag and only its recentTime is
     * replaced, so a file can be both favourite and recent.
     */
    fun addRecent(fileModel: FileModel, recentTime: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val fileEntity = appDatabase.fileDao().findByPath(fileModel.path)
                if (fileEntity != null) {
                    fileEntity.recentTime = recentTime
                    appDatabase.fileDao().update(fileEntity)
                } else {
                    appDatabase.fileDao().insert(
                        FileEntity(
                            0,
                            path = fileModel.path!!,
                            type = fileModel.typeFile,
                            recentTime = recentTime
                        )
                    )
                }
            }
        }
    }

    /**
     * Example: a row with recentTime 0 is deleted, while a row with recentTime 1700 only has
     * isFavourite set back to 0. When no row exists, deleteByPath is still called for the path.
     */
    fun deleteFavourite(filePath: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val fileEntity = appDatabase.fileDao().findByPath(filePath)
                // Keep the entry if it is still in the recent list
                if (fileEntity != null && fileEntity.recentTime > 0) {
                    fileEntity.isFavourite = 0
                    appDatabase.fileDao().update(fileEntity)
                } else {
                    appDatabase.fileDao().deleteByPath(filePath)
                }
            }
        }
    }

    /**
     * Removes the whole row for the path, which drops both the favourite and the recent mark; this
     * method does not touch the file on disk.
     */
    fun deleteFile(fileModel: FileModel) {
        viewModelScope.launch(Dispatchers.IO) {
            appDatabase.fileDao().deleteByPath(fileModel.path!!)
        }
    }


    /**
     * Same pipeline as the other three loaders: load by type, mark likes, sort in place, then
     * post.
     */
    fun getListFileExcel(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result =
                    homeRepository.loadFilesByType(context, Config.excel)

                // Runs one isFavourite query per file, so the cost grows with the number of files;
                // items with a null path keep the isLiked value the repository gave them.
                for (item in result) {
                    item.path?.let {
                        val isFavourite = appDatabase.fileDao().isFavourite(item.typeFile, it)
                        item.isLiked = isFavourite
                    }
                }

                // A sort type outside 1 to 3 keeps the repository's order. For type 2, "b.xlsx"
                // and "A.xlsx" compare as "b.xlsx" and "a.xlsx", so A comes first, and a null name
                // sorts before every other name.
                when (excelSortType) {
                    1 -> {
                        if (result.size > 1)
                            result.sortByDescending { it.dateAdded }
                    }
                    2 -> {
                        if (result.size > 1)
                            result.sortBy { it.name?.lowercase() }
                    }
                    3 -> {
                        if (result.size > 1)
                            result.sortBy { it.size }
                    }
                }
                excelFiles.postValue(result)

            }
        }
    }


    /**
     * Same steps as getListFileExcel, driven by pptSortType and posting to pptFiles.
     */
    fun getListFilePPT(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result =
                    homeRepository.loadFilesByType(context, Config.powerPoint)

                for (item in result) {
                    item.path?.let {
                        val isFavourite = appDatabase.fileDao().isFavourite(item.typeFile, it)
                        item.isLiked = isFavourite
                    }
                }

                when (pptSortType) {
                    1 -> {
                        if (result.size > 1)
                            result.sortByDescending { it.dateAdded }
                    }
                    2 -> {
                        if (result.size > 1)
                            result.sortBy { it.name?.lowercase() }
                    }
                    3 -> {
                        if (result.size > 1)
                            result.sortBy { it.size }
                    }
                }
                pptFiles.postValue(result)

            }
        }
    }

    /**
     * Same steps as getListFileExcel, driven by pdfSortType and posting to pdfFiles.
     */
    fun getListFilePdf(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // 0 is the PDF file type
                val result =
                    homeRepository.loadFilesByType(context, Config.pdf)
                for (item in result) {
                    item.path?.let {
                        val isFavourite =
                            appDatabase.fileDao().isFavourite(item.typeFile, it)
                        item.isLiked = isFavourite
                    }
                }

                when (pdfSortType) {
                    1 -> {
                        if (result.size > 1)
                            result.sortByDescending { it.dateAdded }
                    }
                    2 -> {
                        if (result.size > 1)
                            result.sortBy { it.name?.lowercase() }
                    }
                    3 -> {
                        if (result.size > 1)
                            result.sortBy { it.size }
                    }
                }
                pdfFiles.postValue(result)
            }
        }
    }

    /**
     * Same steps as getListFileExcel, driven by wordSortType and posting to wordFiles.
     */
    fun getListFileWord(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result =
                    homeRepository.loadFilesByType(context, Config.word)

                for (item in result) {
                    item.path?.let {
                        val isFavourite = appDatabase.fileDao().isFavourite(item.typeFile, it)
                        item.isLiked = isFavourite
                    }
                }

                when (wordSortType) {
                    1 -> {
                        if (result.size > 1)
                            result.sortByDescending { it.dateAdded }
                    }
                    2 -> {
                        if (result.size > 1)
                            result.sortBy { it.name?.lowercase() }
                    }
                    3 -> {
                        if (result.size > 1)
                            result.sortBy { it.size }
                    }
                }
                wordFiles.postValue(result)

            }
        }
    }

    /**
     * fileModel and its path must be non-null. fileName is the new base name without an extension,
     * and fileType picks which list is reloaded afterwards.
     */
    fun renameFile(
        context: Context,
        fileName: String,
        fileModel: FileModel?,
        fileType: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val selectedFile = File(fileModel?.path!!)
            // Keeps the folder and the old extension: /sdcard/Docs/a.pdf renamed with "b" gives
            // /sdcard/Docs/b.pdf.
            val newFilePath = selectedFile.parent!! + "/" + fileName + "." + selectedFile.extension
            val newFile = File(newFilePath)

            // When the target name is already taken, the toast is shown on the main thread and the
            // coroutine returns early, so no list is reloaded.
            if (newFile.exists()) {

                withContext(Dispatchers.Main) {
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.file_is_exist),
                    Toast.LENGTH_SHORT
                ).show()
                }
                return@launch
            }

            // The result is awaited right away, so the async block runs like a direct renameTo
            // call inside this coroutine.
            val renameResult = async {
                selectedFile.renameTo(newFile)
            }
            val isRenameFileSuccess = renameResult.await()
            // When the rename fails, nothing is scanned or updated, so the record keeps pointing
            // at the old path; the list is still reloaded so the page's loading view is hidden.
            if (isRenameFileSuccess) {
                val uri = Uri.fromFile(newFile)
                // Asks the media scanner to index the new path.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))

                // The lookup uses fileModel.path, the old path, because the row is still stored
                // under it at this point.
                val fileEntity = appDatabase.fileDao().findByPath(fileModel.path)
                if (fileEntity != null) {
                    fileEntity.path = newFile.absolutePath
                    appDatabase.fileDao().update(fileEntity)
                }
            }
            // The reload starts one second after the rename. Each loader launches its own
            // coroutine, so this one ends without waiting for the new list.
            delay(1000)
            // Reload the list that holds the renamed file
            when (fileType) {
                Config.pdf -> {
                    getListFilePdf(context)
                }
                Config.word -> {
                    getListFileWord(context)
                }
                Config.excel -> {
                    getListFileExcel(context)
                }
                Config.powerPoint -> {
                    getListFilePPT(context)
                }
            }
        }
    }
}
