/*
 * Loads photo folders from the repository off the main thread and exposes them as LiveData for
 * observers. selectedFolder is only declared here, and nothing in this class writes it.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FolderModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.PhotoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhotoViewModel(private val repository: PhotoRepository) : ViewModel() {
    val photos = MutableLiveData<ArrayList<FolderModel>>()
    val selectedFolder = MutableLiveData<FolderModel>()

    fun loadPhotoStorage(context: Context) {
        // Running in viewModelScope cancels the load when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs on an IO thread, where setValue would throw.
            photos.postValue(repository.loadPhotoStorage(context))
        }
    }
}
