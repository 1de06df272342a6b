/*
 * Exercises the Room DAO for recent and favourite file rows against a database built the way the
 * app builds it, with a destructive-migration fallback. Three rows are inserted, two of type 0 and
 * one of type 1. The test then checks that the recent query filters by type and lists newer
 * recentTime first, and that RecentRepository drops the row whose file was never written. One row
 * is then favourited and unfavourited through update(), and finally deleted by path. The body runs
 * under runBlocking on Dispatchers.IO because Room refuses queries on the main thread unless they
 * are allowed.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileEntity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.RecentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class FileDaoTest {

    @Test
    fun recentAndFavouriteRowsGoThroughTheDao() = runBlocking(Dispatchers.IO) {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Built as the Dagger component builds it.
        val database = Room.databaseBuilder(context, AppDatabase::class.java, "PDFReader")
            .fallbackToDestructiveMigration().build()
        val dao = database.fileDao
        val file = File(context.filesDir, "report.pdf").apply { writeText("%PDF-1.4") }

        // The third argument is the type: the two .pdf rows use 0 and the .doc row uses 1, which
        // getRecentByType(0) must leave out.
        dao.insert(FileEntity(0, file.path, 0, recentTime = 1000L))
        dao.insert(FileEntity(0, File(context.filesDir, "old.pdf").path, 0, recentTime = 500L))
        dao.insert(FileEntity(0, File(context.filesDir, "letter.doc").path, 1, recentTime = 2000L))
        val recent = dao.getRecentByType(0)
        // report.pdf at 1000 comes before old.pdf at 500, so the order is newest recentTime first.
        assertEquals(listOf(file.path, File(context.filesDir, "old.pdf").path), recent.map { it.path })
        // The repository keeps only the files that still exist.
        assertEquals(listOf("report"), RecentRepository.toRecentModels(recent).map { it.name })

        val row = dao.findByPath(file.path)!!
        row.isFavourite = 1
        dao.update(row)
        assertTrue(dao.isFavourite(0, file.path))
        // Favourites are matched on both type and path, so the same path under type 1 is not a
        // favourite.
        assertFalse(dao.isFavourite(1, file.path))
        assertEquals(listOf(file.path), dao.getFavouritesByType(0).map { it.path })

        row.isFavourite = 0
        dao.update(row)
        assertTrue(dao.getFavouritesByType(0).isEmpty())

        dao.deleteByPath(file.path)
        assertNull(dao.findByPath(file.path))
        // Only old.pdf's type-0 row remains, which shows that deleting by path leaves other rows
        // alone.
        assertEquals(1, dao.getRecentByType(0).size)
        database.close()
    }
}
