package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent

import android.content.Context
import android.os.Environment
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.database.AppDatabase
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.HomeRepository
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.RecentRepository
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.DocumentViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The Recent tab's data path: files opened (DocumentViewModel.addRecent) -> Room -> RecentViewModel. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class RecentViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = Room.databaseBuilder(context, AppDatabase::class.java, "PDFReader")
        .allowMainThreadQueries().build()
    private val recent = RecentViewModel(RecentRepository, database)
    private val docs = Environment.getExternalStorageDirectory().apply { mkdirs() }

    private fun <T> next(data: LiveData<T>, load: () -> Unit): T {
        val before = data.value
        load()
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (data.value !== before && data.value != null) return data.value!!
            Thread.sleep(10)
        }
        throw AssertionError("no list posted")
    }

    @After
    fun tearDown() = database.close()

    @Test
    fun openedFilesAreListedNewestFirstAndRemoveFromRecentKeepsTheFile() {
        val opener = DocumentViewModel(database, HomeRepository)
        val files = listOf("a.pdf", "b.pdf", "c.pdf").map { File(docs, it).apply { writeText(it) } }
        // Opened b, then c, then a: the list shows a, c, b.
        listOf(1 to 1000L, 2 to 2000L, 0 to 3000L).forEach { (i, time) ->
            opener.addRecent(FileModel(files[i].name, files[i].absolutePath), time)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val listed = next(recent.pdfFiles) { recent.getListFilePdf(context) }
        assertEquals(listOf("a", "c", "b"), listed.map { it.name })

        recent.deleteRecent(files[2].absolutePath)
        Thread.sleep(200)
        assertEquals(listOf("a", "b"), next(recent.pdfFiles) { recent.getListFilePdf(context) }.map { it.name })
        assertTrue(files[2].exists())
    }
}
