package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document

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
import host.MediaStoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The Documents tab's data path: media store (host stand-in) -> HomeRepository -> DocumentViewModel -> Room. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class DocumentViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var database: AppDatabase
    private lateinit var viewModel: DocumentViewModel
    private val docs = Environment.getExternalStorageDirectory()

    private fun file(name: String, bytes: Int, modified: Long) =
        File(docs, name).apply { writeBytes(ByteArray(bytes) { 1 }); setLastModified(modified) }

    /** Runs the main looper until the worker has posted a new list. */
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

    private fun waitFor(check: () -> Boolean) {
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(10) }
        throw AssertionError("condition not met")
    }

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        docs.mkdirs()
        file("b-report.pdf", 300, 2_000_000L)
        file("A-manual.pdf", 100, 1_000_000L)
        file("c-notes.pdf", 200, 3_000_000L)
        file("letter.docx", 50, 1_000_000L)
        file("memo.doc", 60, 2_000_000L)
        file("sheet.xlsx", 70, 1_000_000L)
        file("slides.pptx", 80, 1_000_000L)
        file("photo.png", 90, 1_000_000L)
        database = Room.databaseBuilder(context, AppDatabase::class.java, "PDFReader")
            .allowMainThreadQueries().build()
        viewModel = DocumentViewModel(database, HomeRepository)
    }

    @After
    fun tearDown() = database.close()

    private fun names(list: List<FileModel>) = list.map { it.name }

    @Test
    fun eachTypeListsItsFilesSortedByTheChosenCode() {
        assertEquals(listOf("c-notes.pdf", "b-report.pdf", "A-manual.pdf"),
            names(next(viewModel.pdfFiles) { viewModel.getListFilePdf(context) }))
        assertEquals(setOf("letter.docx", "memo.doc"),
            names(next(viewModel.wordFiles) { viewModel.getListFileWord(context) }).toSet())
        assertEquals(listOf("sheet.xlsx"), names(next(viewModel.excelFiles) { viewModel.getListFileExcel(context) }))
        assertEquals(listOf("slides.pptx"), names(next(viewModel.pptFiles) { viewModel.getListFilePPT(context) }))

        viewModel.pdfSortType = 2
        assertEquals(listOf("A-manual.pdf", "b-report.pdf", "c-notes.pdf"),
            names(next(viewModel.pdfFiles) { viewModel.getListFilePdf(context) }))
        viewModel.pdfSortType = 3
        assertEquals(listOf("A-manual.pdf", "c-notes.pdf", "b-report.pdf"),
            names(next(viewModel.pdfFiles) { viewModel.getListFilePdf(context) }))
    }

    @Test
    fun favouriteIsStoredAndShownThenDeleteDropsTheRow() {
        val memo = next(viewModel.wordFiles) { viewModel.getListFileWord(context) }.first { it.name == "memo.doc" }
        viewModel.addFavourite(memo)
        waitFor { database.fileDao().isFavourite(1, memo.path!!) }
        assertTrue(next(viewModel.wordFiles) { viewModel.getListFileWord(context) }.first { it.name == "memo.doc" }.isLiked)

        viewModel.deleteFavourite(memo.path!!)
        waitFor { database.fileDao().findByPath(memo.path) == null }

        viewModel.addFavourite(memo)
        waitFor { database.fileDao().findByPath(memo.path) != null }
        assertTrue(File(memo.path!!).delete())
        viewModel.deleteFile(memo)
        waitFor { database.fileDao().findByPath(memo.path) == null }
        assertEquals(listOf("letter.docx"), names(next(viewModel.wordFiles) { viewModel.getListFileWord(context) }))
    }

    @Test
    fun renameMovesTheFileAndItsRowAndRefusesATakenName() {
        val sheet = next(viewModel.excelFiles) { viewModel.getListFileExcel(context) }.single()
        viewModel.addFavourite(sheet)
        waitFor { database.fileDao().findByPath(sheet.path) != null }

        file("taken.xlsx", 10, 1_000_000L)
        viewModel.renameFile(context, "taken", sheet, 2)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
        assertTrue(File(sheet.path!!).exists())

        val renamed = next(viewModel.excelFiles) { viewModel.renameFile(context, "budget", sheet, 2) }
        assertTrue(File(docs, "budget.xlsx").exists())
        assertFalse(File(sheet.path!!).exists())
        assertTrue(names(renamed).contains("budget.xlsx"))
        assertNull(database.fileDao().findByPath(sheet.path))
        assertTrue(database.fileDao().isFavourite(2, File(docs, "budget.xlsx").absolutePath))
    }
}
