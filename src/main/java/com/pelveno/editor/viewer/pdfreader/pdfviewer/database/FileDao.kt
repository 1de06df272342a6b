package com.pelveno.editor.viewer.pdfreader.pdfviewer.database

import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileEntity

/**
 * The queries of table FileEntity; FileDao_Impl runs them. update writes an entity's values back to
 * its row.
 */
interface FileDao {
    suspend fun insert(fileEntity: FileEntity)

    fun update(fileEntity: FileEntity)

    suspend fun deleteByPath(path: String)

    fun findByPath(path: String?): FileEntity?

    fun getFavouritesByType(type: Int): ArrayList<FileEntity>

    fun getRecentByType(type: Int): ArrayList<FileEntity>

    fun isFavourite(type: Int, path: String): Boolean
}
