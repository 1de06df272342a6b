package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.database.AppDatabase
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.tom_roush.pdfbox.cos.COSNumber
import com.tom_roush.pdfbox.pdfparser.PDFStreamParser
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.contentstream.operator.Operator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreatePdfTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun photo(name: String, width: Int, height: Int): File {
        val file = File(Environment.getExternalStorageDirectory(), "Pictures/$name")
        file.parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    /** Width / height of the image drawn on each page, from the content stream's "cm" operator. */
    private fun drawnRatios(pdf: File): List<Float> = PDDocument.load(pdf).use { doc ->
        doc.pages.map { page ->
            val tokens = PDFStreamParser(page).apply { parse() }.tokens
            val cm = tokens.indexOfFirst { it is Operator && it.name == "cm" }
            (tokens[cm - 6] as COSNumber).floatValue() / (tokens[cm - 3] as COSNumber).floatValue()
        }
    }

    @Test
    fun threePhotosBecomeAThreePagePdfInThePickedOrderKeepingTheirShapes() {
        val wide = photo("wide.jpg", 400, 300)
        val tall = photo("tall.jpg", 300, 400)
        val nearSquare = photo("near_square.jpg", 360, 400)
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val viewModel = CreatePDFViewModel(database, null)

        viewModel.saveFile("photos", listOf(tall.path, nearSquare.path, wide.path))
        waitFor { viewModel.recentLiveData.value != null }
        val pdf = File(viewModel.recentLiveData.value!!)
        viewModel.addRecent(FileModel().apply { path = pdf.path; typeFile = 0 }, 1000L)
        waitFor { database.fileDao().findByPath(pdf.path) != null }

        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PDFReader/photos.pdf"), pdf)
        val ratios = drawnRatios(pdf)
        assertEquals(3, ratios.size)
        assertEquals(0.75f, ratios[0], 0.01f)
        assertEquals(0.9f, ratios[1], 0.01f)
        assertEquals(4f / 3f, ratios[2], 0.01f)
        assertNotNull(database.fileDao().findByPath(pdf.path))
    }
}
