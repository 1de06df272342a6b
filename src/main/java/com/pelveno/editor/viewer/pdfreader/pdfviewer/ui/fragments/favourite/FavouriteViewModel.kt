/*
 * Backs a favourites screen that keeps one list per document type (PDF, Word, Excel, PowerPoint).
 * Each loader reads that type's favourite rows from the database's file DAO, turns them into
 * FileModel items through the repository, sorts them by the matching sort field, and posts them to
 * that type's LiveData. The other methods change rows keyed by file path: they record a recent
 * open, drop a favourite, delete a row, or rename a file on disk and then reload the affected
 * list. All database and file work runs in viewModelScope on Dispatchers.IO, so a sort field must
 * be set before its loader is called for the change to show.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite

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
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.FavouriteRepository
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class FavouriteViewModel(
    private val repository: FavouriteRepository,
    private val database: AppDatabase
) : ViewModel(){
    val favouriteFiles = MutableLiveData<ArrayList<FileModel>>()
    /**
     * Each per-type list is written only by the matching getListFile method, and always through
     * postValue because that method runs on an IO thread.
     */
    val pdfFiles = MutableLiveData<ArrayList<FileModel>>()
    val wordFiles = MutableLiveData<ArrayList<FileModel>>()
    val excelFiles = MutableLiveData<ArrayList<FileModel>>()
    val pptFiles = MutableLiveData<ArrayList<FileModel>>()
    val fileResult = MutableLiveData<Int>()
    val requestPermission = MutableLiveData<Boolean>()

    // Các biến sort của từng loại file
    var sortPdf = 1
    /**
     * Sort codes are 1 for newest dateAdded first, 2 for name A to Z ignoring case, and 3 for
     * smallest size first; any other value keeps the order the repository returned.
     */
    var sortWord = 1
    var sortExcel = 1
    var sortPpt = 1

    /**
     * Upserts by path, so a file has at most one row from this method: an existing row only gets
     * its recentTime changed, keeping its favourite flag, and a missing one is inserted with id 0.
     * The file's path must not be null.
     */
    fun addRecent(file: FileModel, recentTime: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val existing = database.fileDao().findByPath(file.path)
                if (existing != null){
                    existing.recentTime = recentTime
                    database.fileDao().update(existing)
                } else {
                    database.fileDao().insert(FileEntity(0, file.path!!, file.typeFile, recentTime = recentTime))
                }
            }
        }
    }

    /**
     * A row that is also a recent (recentTime > 0) only has isFavourite cleared, so it stays in
     * recents. With recentTime 0, or with no row at all, deleteByPath is called instead.
     */
    fun deleteFavourite(path: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val existing = database.fileDao().findByPath(path)
                if(existing != null && existing.recentTime > 0) {
                    existing.isFavourite = 0
                    database.fileDao().update(existing)
                } else {
                    database.fileDao().deleteByPath(path)
                }
            }
        }
    }

    /**
     * Removes the row for this path whatever its favourite or recent state; the file on disk is
     * not touched.
     */
    fun deleteFile(file: FileModel) {
        viewModelScope.launch (Dispatchers.IO) {
                database.fileDao().deleteByPath(file.path!!)
        }
    }

    fun getListFileExcel(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val favouriteEntities = database.fileDao().getFavouritesByType(Config.excel)
                val favouriteModels = repository.toFavouriteModels(favouriteEntities)
                // Lists with zero or one item are posted as they are. Sorting is in place on the
                // converted list. With sort 2, "alpha" comes before "Beta" because names are
                // lowercased, and null names sort first.
                if (favouriteModels.size > 1) {
                    when(sortExcel) {
                        1 -> {
                            favouriteModels.sortByDescending { it.dateAdded }
                        }
                        2 -> {
                            favouriteModels.sortBy { it.name?.lowercase() }
                        }
                        3 -> {
                            favouriteModels.sortBy { it.size }
                        }
                    }
                }
                excelFiles.postValue(favouriteModels)
            }
        }
    }

    /**
     * Same flow as the Excel loader, but for PowerPoint rows and sortPpt.
     */
    fun getListFilePPT(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val favouriteEntities = database.fileDao().getFavouritesByType(Config.powerPoint)
                val favouriteModels = repository.toFavouriteModels(favouriteEntities)
                if (favouriteModels.size > 1) {
                    when(sortPpt) {
                        1 -> {
                            favouriteModels.sortByDescending { it.dateAdded }
                        }
                        2 -> {
                            favouriteModels.sortBy { it.name?.lowercase() }
                        }
                        3 -> {
                            favouriteModels.sortBy { it.size }
                        }
                    }
                }
                pptFiles.postValue(favouriteModels)
            }
        }
    }

    /**
     * Same flow as the Excel loader, but for PDF rows and sortPdf.
     */
    fun getListFilePdf(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val favouriteEntities: ArrayList<FileEntity> = database.fileDao().getFavouritesByType(Config.pdf)

                val favouriteModels = repository.toFavouriteModels(favouriteEntities)
                if (favouriteModels.size > 1) {
                    when(sortPdf) {
                        1 -> {
                            favouriteModels.sortByDescending { it.dateAdded }
                        }
                        2 -> {
                            favouriteModels.sortBy { it.name?.lowercase() }
                        }
                        3 -> {
                            favouriteModels.sortBy { it.size }
                        }
                    }
                }
                pdfFiles.postValue(favouriteModels)
            }
        }
    }

    /**
     * Same flow as the Excel loader, but for Word rows and sortWord.
     */
    fun getListFileWord(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val favouriteEntities = database.fileDao().getFavouritesByType(Config.word)
                val favouriteModels = repository.toFavouriteModels(favouriteEntities)
                if (favouriteModels.size > 1) {
                    when(sortWord) {
                        1 -> {
                            favouriteModels.sortByDescending { it.dateAdded }
                        }
                        2 -> {
                            favouriteModels.sortBy { it.name?.lowercase() }
                        }
                        3 -> {
                            favouriteModels.sortBy { it.size }
                        }
                    }
                }
                wordFiles.postValue(favouriteModels)
            }
        }
    }

    /**
     * name is given without an extension, and the old extension plus the same folder are kept:
     * /docs/a.pdf renamed to "b" becomes /docs/b.pdf. modelRename and its path must be non-null.
     */
    fun renameFile(context: Context, name: String, modelRename: FileModel?, fileType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val oldFile = File(modelRename?.path!!)
            val ext = oldFile.extension
            val newFile = File(oldFile.parent!! + "/" + name + "." + ext)
            // When the target already exists, the method stops after the toast and does not reload
            // any list.
            if (newFile.exists()) {
                // Toast needs a Looper thread
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.file_is_exist),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@launch
            }
            // The rename runs in a child coroutine on the same IO dispatcher and is awaited at
            // once, so the database update below sees its result.
            val renameResult = async {
                oldFile.renameTo(newFile)
            }
            // If the rename fails, the database row keeps the old path; the list is still
            // reloaded so the page's loading view is hidden.
            if (renameResult.await()) {
                val uri = Uri.fromFile(newFile)
                // Tells the media scanner about the new path so other apps see the renamed file.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                // The lookup uses the old path, which is still stored, before the row is moved to
                // the new absolute path.
                val existing = database.fileDao().findByPath(modelRename.path)
                if(existing != null) {
                    existing.path = newFile.absolutePath
                    database.fileDao().update(existing)
                }
            }
            delay(1000)
            // Each loader starts its own coroutine and posts later. A fileType matching none of
            // the four types reloads nothing.
            when(fileType) {
                Config.pdf -> getListFilePdf(context)
                Config.word -> getListFileWord(context)
                Config.excel -> getListFileExcel(context)
                Config.powerPoint -> getListFilePPT(context)
            }
        }
    }
}
