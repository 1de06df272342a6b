/*
 * Keeps home-screen state that survives configuration changes: three plain tab indices, LiveData
 * flags for loading, PDF-creation requests and reloads, and a background wipe of the cached pdf
 * folder.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelveno.editor.viewer.pdfreader.pdfviewer.database.AppDatabase
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.HomeRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File

class HomeViewModel(
    appDatabase: AppDatabase,
    homeRepository: HomeRepository
) : ViewModel() {
    /**
     * These are plain fields, not LiveData, so observers are not told when they change.
     */
    var documentTabIndex: Int = 0
    var favouriteTabIndex: Int = 0
    var recentTabIndex: Int = 0

    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    /**
     * Starts at false; the next two flags hold no value until something sets them.
     */
    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    val createPdfRequested = MutableLiveData<Boolean>()
    val isReloadLiveData = MutableLiveData<Boolean>()

    fun clearCache(context: Context) {
        // Runs on the IO dispatcher inside viewModelScope, so the delete is cancelled if the
        // ViewModel is cleared first, and the caller is never told when it ends.
        viewModelScope.launch(Dispatchers.IO) {
            File("${context.filesDir}/pdf/").deleteRecursively()
        }
    }
}
