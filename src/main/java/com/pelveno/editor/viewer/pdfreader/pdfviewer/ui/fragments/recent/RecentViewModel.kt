/*
 * Keeps the recently opened PDF, Word, Excel and PowerPoint lists for the recent screen, and edits
 * the stored file rows behind them. Each loader reads that type's recent rows from the database on
 * the IO dispatcher. The repository turns them into models, and the list is sorted by that type's
 * sort mode and posted to its LiveData. The favourite and recent methods share one row per path: a
 * row stays while it is still a favourite or still recent, and is deleted once neither holds. Sort
 * modes are read when the loader's coroutine runs, so set them before calling a loader.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.database.AppDatabase
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.RecentRepository
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentViewModel(
    private val repository: RecentRepository,
    private val database: AppDatabase
) : ViewModel() {

    // Sort modes: 1 = newest first, 2 = by name, 3 = by size; 0 (until one is picked) keeps the
    // database's order, the most recently opened first
    var pdfSortMode = 0
    var wordSortMode = 0
    var excelSortMode = 0
    var pptSortMode = 0

    val requestPermission = MutableLiveData<Boolean>()
    val pdfFiles = MutableLiveData<ArrayList<FileModel>>()
    val wordFiles = MutableLiveData<ArrayList<FileModel>>()
    val excelFiles = MutableLiveData<ArrayList<FileModel>>()
    val pptFiles = MutableLiveData<ArrayList<FileModel>>()
    val unusedFiles = MutableLiveData<Int>()

    /**
     * Only updates a row that already exists for the path; if there is none, nothing is inserted
     * and the file does not become a favourite.
     */
    fun addFavourite(fileModel: FileModel) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                database.fileDao.findByPath(fileModel.path)?.let {
                    it.isFavourite = 1
                    database.fileDao.update(it)
                }
            }
        }
    }

    /**
     * The row is kept only while it is still in recents (recentTime above 0); otherwise it is
     * deleted. A path with no row also goes to deleteByPath.
     */
    fun deleteFavourite(path: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val entity = database.fileDao.findByPath(path)
                if (entity != null && entity.recentTime > 0) {
                    entity.isFavourite = 0
                    database.fileDao.update(entity)
                } else {
                    database.fileDao.deleteByPath(path)
                }
            }
        }
    }

    /**
     * Removes only the database row, not the file on disk; a null path makes the non-null
     * assertion throw inside the IO coroutine.
     */
    fun deleteFile(model: FileModel) {
        viewModelScope.launch(Dispatchers.IO) {
            database.fileDao.deleteByPath(model.path!!)
        }
    }

    /**
     * A recentTime of 0 is what deleteFavourite reads as "not recent", so a favourite row stays
     * but leaves recents. A path with no row returns without touching the database.
     */
    fun deleteRecent(path: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val entity = database.fileDao.findByPath(path) ?: return@withContext
                if (entity.isFavourite == 1) {
                    entity.recentTime = 0L
                    database.fileDao.update(entity)
                } else {
                    database.fileDao.deleteByPath(path)
                }
            }
        }
    }

    /**
     * The list is sorted in place before postValue, which is used because this runs off the main
     * thread. Example with mode 3 and sizes 300, 20, 100: the order becomes 20, 100, 300. Any mode
     * other than 1, 2 or 3 keeps the database order.
     */
    fun getListFileExcel(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val entities = database.fileDao.getRecentByType(Config.excel)
                val list = repository.toRecentModels(entities)
                when (excelSortMode) {
                    // Lowercasing makes the name sort ignore case, so "beta" and "Alpha" come out
                    // as Alpha, beta. Null names sort before all others.
                    2 -> if (list.size > 1) list.sortBy { it.name?.lowercase() }
                    1 -> if (list.size > 1) list.sortByDescending { it.dateAdded }
                    3 -> if (list.size > 1) list.sortBy { it.size }
                }
                excelFiles.postValue(list)
            }
        }
    }

    /**
     * Works like the Excel loader, but uses PowerPoint rows, pptSortMode and pptFiles.
     */
    fun getListFilePPT(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val entities = database.fileDao.getRecentByType(Config.powerPoint)
                val list = repository.toRecentModels(entities)
                when (pptSortMode) {
                    2 -> if (list.size > 1) list.sortBy { it.name?.lowercase() }
                    1 -> if (list.size > 1) list.sortByDescending { it.dateAdded }
                    3 -> if (list.size > 1) list.sortBy { it.size }
                }
                pptFiles.postValue(list)
            }
        }
    }

    /**
     * Works like the Excel loader, but uses PDF rows, pdfSortMode and pdfFiles.
     */
    fun getListFilePdf(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val entities = database.fileDao.getRecentByType(Config.pdf)
                val list = repository.toRecentModels(entities)
                when (pdfSortMode) {
                    2 -> if (list.size > 1) list.sortBy { it.name?.lowercase() }
                    1 -> if (list.size > 1) list.sortByDescending { it.dateAdded }
                    3 -> if (list.size > 1) list.sortBy { it.size }
                }
                pdfFiles.postValue(list)
            }
        }
    }

    /**
     * Works like the Excel loader, but uses Word rows, wordSortMode and wordFiles.
     */
    fun getListFileWord(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val entities = database.fileDao.getRecentByType(Config.word)
                val list = repository.toRecentModels(entities)
                when (wordSortMode) {
                    2 -> if (list.size > 1) list.sortBy { it.name?.lowercase() }
                    1 -> if (list.size > 1) list.sortByDescending { it.dateAdded }
                    3 -> if (list.size > 1) list.sortBy { it.size }
                }
                wordFiles.postValue(list)
            }
        }
    }

    /**
     * Requires a non-null model with a non-null path. The new name keeps the old directory and
     * extension: /docs/a.pdf with fileName "b" becomes /docs/b.pdf.
     */
    fun renameFile(context: Context, fileName: String, model: FileModel?, fileType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val oldFile = File(model?.path!!)
            val ext = oldFile.extension
            val filePath = oldFile.parent!! + "/" + fileName + "." + ext
            val newFile = File(filePath)
            // When the target name is already taken, the method stops after the toast, so neither
            // the disk, the database nor the list is changed or reloaded.
            if (newFile.exists()) {
                // Toasts need a Looper thread
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, context.resources.getString(R.string.file_is_exist),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@launch
            }
            val renameResult = async { oldFile.renameTo(newFile) }
            // The rename result is awaited first, so the media scan and the database update happen
            // only after the file really moved.
            if (renameResult.await()) {
                val uri = Uri.fromFile(newFile)
                // Asks the media scanner to scan the file at its new path.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                // The row is looked up by the old path before its path is replaced. If there is no
                // row, only the file on disk is renamed.
                database.fileDao.findByPath(model.path)?.let {
                    it.path = newFile.absolutePath
                    database.fileDao.update(it)
                }
            }
            delay(1000)
            // Only the list matching fileType is reloaded, also after a failed rename, so the
            // page's loading view is hidden; any other value reloads nothing. Each loader starts
            // its own coroutine and reads the current sort mode.
            when (fileType) {
                Config.pdf -> getListFilePdf(context)
                Config.word -> getListFileWord(context)
                Config.excel -> getListFileExcel(context)
                Config.powerPoint -> getListFilePPT(context)
            }
        }
    }
}
