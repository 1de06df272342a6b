package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.PhotoModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.PhotoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds photos read from device storage through the repository.
 */
class PhotoViewModel(private val repository: PhotoRepository) : ViewModel() {
    val photos = MutableLiveData<ArrayList<PhotoModel>>()
    val loadState = MutableLiveData<Any>()

    fun loadPhotoStorage(context: Context) {
        // Runs on the IO dispatcher so the storage read stays off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            photos.h(repository.loadPhotoStorage(context))
        }
    }
}
