/*
 * Saves a captured bitmap as a PNG in app-private storage on the IO dispatcher, then publishes a
 * PhotoModel for that file through photoData, which CameraActivity observes.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.camera

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.PhotoModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject

@HiltViewModel
class CameraViewModel @Inject constructor(

) : ViewModel() {
    val photoData = MutableLiveData<PhotoModel>()

    // Writes the captured bitmap as a PNG into the app's "pdf" folder and publishes it.
    fun saveFile(context: Context, bitmap: Bitmap) {
        // The work runs off the main thread, which is why the result is sent with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val savePathString = context.filesDir.toString() + "/pdf/"
            val dir = File(savePathString)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The name is the current millisecond count, for example 12345.png.
            val timeStamp: String = java.lang.String.valueOf(System.currentTimeMillis())
            val fileName = "${timeStamp}.png"
            val file = File(dir, fileName)
            try {
                FileOutputStream(file).use { fileOutputStream ->
                    bitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        fileOutputStream
                    )
                    fileOutputStream.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return@launch
            }

            // The id is the file's hashCode widened to Long. Length and lastModified are read
            // after the stream has closed, so they describe the finished file.
            val model = PhotoModel(
                file.hashCode().toLong(),
                file.absolutePath,
                file.nameWithoutExtension,
                file.length(),
                file.lastModified(),
                "",
                ""
            )
            photoData.postValue(model)
        }
    }
}
