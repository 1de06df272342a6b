/*
 * Builds a PDF in the public Downloads/PDFReader folder from a list of image file paths, one page
 * per image, and keeps a Room-backed list of recently opened files. saveFile first picks a file
 * name that is not taken. For each path it decodes the bitmap, scales the longer side to 1080
 * pixels, applies the EXIF rotation, encodes the result as JPEG and places it on the page. When
 * the document is written, its absolute path is posted to recentLiveData. All database and file
 * work runs on Dispatchers.IO inside viewModelScope.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Environment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelveno.editor.viewer.pdfreader.pdfviewer.database.AppDatabase
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileEntity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.HomeRepository

import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreatePDFViewModel(
    private val appDatabase: AppDatabase,
    homeRepository: HomeRepository?
) : ViewModel() {


    /**
     * Gets the absolute path of each PDF that saveFile writes. postValue is used because the write
     * finishes on an IO thread.
     */
    val recentLiveData = MutableLiveData<String>()
    /**
     * Updates or inserts by path. An existing row only has its recentTime replaced; otherwise a
     * new FileEntity with id 0 and the given time is inserted.
     */
    fun addRecent(fileModel: FileModel, time: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val fileDb: FileEntity? = appDatabase.fileDao().findByPath(fileModel.path)
                if (fileDb != null) {
                    fileDb.recentTime = time
                    appDatabase.fileDao().update(fileDb)
                } else {
                    appDatabase.fileDao().insert(FileEntity(0, fileModel.path!!, fileModel.typeFile, recentTime = time))
                }
            }
        }
    }
    /**
     * Deletes the pdf directory under the app's internal files dir, with everything in it. Nothing
     * is posted when it finishes.
     */
    fun clearCache(context: Context){
        viewModelScope.launch(Dispatchers.IO) {
            val parent = context.filesDir.toString() +  "/pdf/"
            val dir = File(parent)
            dir.deleteRecursively()
        }
    }
    fun saveFile(fileName: String, imageList: List<String>){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PDFReader")
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                // Picks the first free name among fileName, fileName(1), fileName(2) and so on.
                // For example, if report.pdf and report(1).pdf exist, the loop settles on
                // report(2).
                var index = 1
                var uniqueName = fileName
                while (File(folder, "$uniqueName.pdf").exists()){
                    val candidateName = "${uniqueName}($index)"
                    val candidateFile = File(folder, "$candidateName.pdf")
                    if (candidateFile.exists()){
                        index++
                    } else {
                        uniqueName = candidateName
                        break
                    }
                }
                // The empty target is created before any page is built, so the name is taken even
                // if every image later fails.
                val pdfFile = File("${folder.path}${File.separator}${uniqueName}.pdf")
                pdfFile.createNewFile()
                val doc = PDDocument()
                for (path in imageList) {
                    val image = File(path)
                    var page: PDPage? = null
                    var contents: PDPageContentStream? = null
                    try {
                        // Tao trang trong doc
                        page = PDPage()
                        // Tao luong
                        contents = PDPageContentStream(doc, page)
                        // Page size from the media box corners
                        val mediaBox = page.mediaBox
                        // PDPage() with no size uses Letter, so these are 612 and 792 points. The
                        // inset values below copy them, which leaves no margin.
                        val mediaBoxWidth = mediaBox.width
                        val mediaBoxHeight = mediaBox.height
                        // Dua anh vao PDF
                        // Bo anh vao hinh chu nhat
                        val mediaBoxInsetHeight = mediaBoxHeight
                        val mediaBoxInsetWidth = mediaBoxWidth

                        // Lay path bitmap
                        val bitmap = BitmapFactory.decodeFile(image.path)
                            ?: throw IOException("Cannot decode image: ${image.path}")
                        val imageWidth = bitmap.width
                        val imageHeight = bitmap.height
                        val ratio = imageWidth.toFloat() / imageHeight.toFloat()

                        // Thay doi kich thuoc anh
                        val width: Int
                        val height: Int
                        // Fits the longer side to 1080 pixels. A 4000x3000 photo has ratio 1.333
                        // and becomes 1080x810; a square image takes the else branch and becomes
                        // 1080x1080.
                        if (ratio > 1) {
                            width = 1080
                            height = (1080 / ratio).toInt()
                        } else {
                            height = 1080
                            width = (1080 * ratio).toInt()
                        }

                        // Lay ra ma tran anh
                        val matrix = Matrix()
                        matrix.postScale((width.toFloat() / imageWidth), (height.toFloat() / imageHeight))
                        val resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight, matrix, true)

                        // Lay ra do xoay va xoay bitmap
                        val exif = ExifInterface(image.path)
                        // Only the three pure rotation tags are applied; any other orientation
                        // value leaves the bitmap as it is. Rotation runs after resizing, so a 90
                        // or 270 degree turn makes a 1080x810 bitmap 810x1080.
                        val rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                        var rotationInDegrees = 0f
                        if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
                            rotationInDegrees = 90f
                        } else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {
                            rotationInDegrees = 180f
                        } else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
                            rotationInDegrees = 270f
                        }
                        val rotateMatrix = Matrix()
                        rotateMatrix.postRotate(rotationInDegrees)
                        val rotatedBitmap = Bitmap.createBitmap(resizedBitmap, 0, 0,
                            resizedBitmap.width, resizedBitmap.height,
                            rotateMatrix, true)

                        // Tao anh bitmap
                        val pdfImage = JPEGFactory.createFromImage(doc, rotatedBitmap)
                        // Lay ra chieu rong va chieu cao cua anh
                        // contentWidth holds the image HEIGHT and contentHeight its WIDTH; the
                        // drawImage call below passes the two sizes crosswise to match.
                        val imageParam = pdfImage.stream
                        val contentWidth = imageParam.cosObject.getInt(COSName.HEIGHT, null, -1).toFloat()
                        val contentHeight = imageParam.cosObject.getInt(COSName.WIDTH, null, -1).toFloat()
                        // Dua hinh vao PDF
                        var imageWidthInPdf: Float
                        var imageHeightInPdf: Float
                        // For an upright image, e.g. 810x1080, the drawn height equals
                        // mediaBoxInsetHeight and the drawn width is 0.75 of it.
                        if (contentWidth <= contentHeight) {
                            // Theo chieu rong
                            imageWidthInPdf = mediaBoxInsetWidth * contentWidth / contentHeight
                            // This branch is reached when the image is at least as wide as it is
                            // tall. For 1080x810, contentWidth is 810 and contentHeight is 1080,
                            // so imageHeightInPdf becomes 612 and imageWidthInPdf 612*810/1080 =
                            // 459. drawImage uses these as the drawn width and height.
                            imageHeightInPdf = mediaBoxInsetWidth
                        } else {
                            // Theo chieu rong
                            imageHeightInPdf = mediaBoxInsetHeight * contentHeight / contentWidth
                            // This caps near-square upright images at the page width. For
                            // 1000x1080, 792*1000/1080 = 733 exceeds 612, so the drawn width
                            // becomes 612 and the drawn height 1080*612/1000 = 661.
                            if (imageHeightInPdf > mediaBoxInsetWidth) {
                                imageWidthInPdf = contentWidth * mediaBoxInsetWidth / contentHeight
                                imageHeightInPdf = mediaBoxInsetWidth
                            } else {
                                imageWidthInPdf = mediaBoxInsetHeight
                            }
                        }

                        // The image is centred horizontally with its top at the top edge of the
                        // page, because PDF y grows upward from the bottom. The 1080x810 example
                        // lands at x 0, y 333.
                        contents.drawImage(pdfImage, (mediaBoxWidth - imageHeightInPdf) / 2,
                            mediaBoxHeight - imageWidthInPdf, imageHeightInPdf, imageWidthInPdf)
                        contents.close()
                    } catch (ex: IOException) {
                        // A decode failure, an EXIF read error or a PDFBox error skips only this
                        // image. Its stream is closed and page is set to null, so the page is not
                        // added and the loop goes on.
                        ex.printStackTrace()
                        try {
                            contents?.close()
                        } catch (closeEx: IOException) {
                            closeEx.printStackTrace()
                        }
                        page = null
                    }

                    if (page != null) {
                        // Them trang vao tai lieu
                        doc.addPage(page)
                    }
                }

                // Save
                val buf = BufferedOutputStream(FileOutputStream(pdfFile))
                // If imageList was empty or every image failed, a PDF with no pages is still
                // written and its path is still posted.
                doc.save(buf)
                doc.close()
                // This is reached only after doc.save and doc.close return without throwing.
                recentLiveData.postValue(pdfFile.absolutePath)
            }
        }
    }

}
