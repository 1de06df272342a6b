/*
 * Builds the image-folder list for a photo picker from the MediaStore images collection on
 * external storage. Seven columns are read per image, newest id first. GIFs are skipped, as are
 * rows with a null path, display name or bucket id and files missing or empty on disk. Each kept
 * image goes into one flat list and also into a folder keyed by its bucket id, which is created on
 * first sight. The folders come back in hash-map order, with an all-images folder put at the front
 * whenever at least one image was kept.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.repository

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FolderModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.PhotoModel
import java.io.File

object PhotoRepository {
    fun loadPhotoStorage(context: Context): ArrayList<FolderModel> {

        val photos = ArrayList<PhotoModel>()
        // Keyed by bucket id, so each folder is created once and later images of the same bucket
        // join it.
        val folders = HashMap<String, FolderModel>()

        val projection = arrayOf(
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media._ID,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_MODIFIED,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.SIZE
        )
        val url: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        try {
            // Sorting by _ID descending lists the most recently inserted rows first, and that
            // order carries into each folder's photo list.
            val cursor: Cursor? = context.contentResolver.query(
                url,
                projection,
                null,
                null,
                MediaStore.Images.Media._ID + " DESC"
            )
            cursor?.use {
                // getColumnIndexOrThrow throws if a column is absent, and the catch below then
                // yields an empty result.
                val columnBucketID: Int =
                    it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID)
                val columnBucketName: Int =
                    it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                val columnPhotoID: Int =
                    it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val columnPath: Int = it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                val columnDateModified: Int =
                    it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED)
                val columnDisplayName: Int =
                    it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME)
                val columnSize: Int =
                    it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE)
                // moveToNext from the cursor's starting position also visits the first row, so no
                // moveToFirst is needed.
                while (it.moveToNext()) {
                    val photoID: Long = it.getLong(columnPhotoID)
                    val path: String? = it.getString(columnPath)
                    val bucketID: String? = it.getString(columnBucketID)
                    var bucketName: String? = it.getString(columnBucketName)
                    val displayName: String? = it.getString(columnDisplayName)
                    val size: Long = it.getLong(columnSize)
                    val dateModified: Long = it.getLong(columnDateModified)
                    // Images with no bucket name are shown under the phone-storage string instead.
                    if (TextUtils.isEmpty(bucketName)) {
                        bucketName = context.getString(R.string.phone_storage)
                    }
                    // This check runs after the bucket-name fallback, so a nameless bucket is kept
                    // but a null bucket id drops the row. The .gif test ignores case.
                    if (path == null || displayName == null || bucketID == null || path.endsWith(".gif", true)) {
                        continue
                    }
                    val file = File(path)
                    if (file.exists() && file.length() > 0) {
                        val photoModel = PhotoModel(
                            photoID,
                            path,
                            displayName,
                            size,
                            dateModified,
                            bucketID,
                            bucketName!!
                        )
                        photos.add(photoModel)
                        // The folder is made on the first image of a bucket, e.g. three images in
                        // bucket 7 give one folder holding three photos.
                        val folderModel = folders.computeIfAbsent(photoModel.bucketId) {
                            FolderModel(
                                photoModel.bucketId,
                                photoModel.bucketName,
                                ArrayList()
                            )
                        }
                        folderModel.photos.add(photoModel)
                    }
                }
            }
        } catch (e: Exception) {
            // A failure mid-scan keeps the folders and photos gathered before it.
            e.printStackTrace()
        }

        // HashMap values have no defined order, so folders are not sorted by name or recency.
        val folderList = ArrayList(folders.values)
        // Photos and folder entries are added together, so with no images the list returned is
        // empty.
        if (photos.isNotEmpty()) {
            val allLabel = context.getString(R.string.all_images)
            // The all-images entry uses the label as both id and name and holds the same flat list
            // of every kept photo.
            folderList.add(0, FolderModel(allLabel, allLabel, photos))
        }
        return folderList
    }
}
