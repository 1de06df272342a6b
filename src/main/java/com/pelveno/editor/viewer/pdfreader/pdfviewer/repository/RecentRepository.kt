/*
 * Turns stored file entities into display models for the recent-files list, in input order,
 * keeping only entities whose path still exists.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.repository

import android.net.Uri
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileEntity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import java.io.File

object RecentRepository {
    fun toRecentModels(files: ArrayList<FileEntity>): ArrayList<FileModel> {
        val recentModels = ArrayList<FileModel>()
        files.forEach { fileEntity ->
            val file = File(fileEntity.path)
            // Stale records whose file is gone are dropped here rather than removed from storage.
            if (file.exists()) {
                // The display name is the file name without its extension, and only a stored flag
                // of 1 counts as favourite.
                recentModels.add(
                    FileModel(
                        file.nameWithoutExtension,
                        fileEntity.path,
                        Uri.fromFile(file),
                        fileEntity.type,
                        fileEntity.isFavourite == 1,
                        fileEntity.recentTime
                    )
                )
            }
        }
        return recentModels
    }
}
