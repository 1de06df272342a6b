package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf

// PENDING (not compiled, never run): the screens need App's Hilt component, AdsConfig and
// PermissionActivity in the build. Move to src/test/java once they build, then run and mend.

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.documenpro.activities.ViewOfficeActivity
import com.otaliastudios.cameraview.HostCamera
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.database.AppDatabase
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityCameraBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogConvertPDF
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.camera.CameraActivity
import com.tom_roush.pdfbox.contentstream.operator.Operator
import com.tom_roush.pdfbox.cos.COSNumber
import com.tom_roush.pdfbox.pdfparser.PDFStreamParser
import com.tom_roush.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreatePdfScreensTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PDFReader")

    @Before
    fun mediaStore() {
        Robolectric.setupContentProvider(host.MediaStoreProvider::class.java, "media")
    }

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

    private fun drawnRatios(pdf: File): List<Float> = PDDocument.load(pdf).use { doc ->
        doc.pages.map { page ->
            val tokens = PDFStreamParser(page).apply { parse() }.tokens
            val cm = tokens.indexOfFirst { it is Operator && it.name == "cm" }
            (tokens[cm - 6] as COSNumber).floatValue() / (tokens[cm - 3] as COSNumber).floatValue()
        }
    }

    /** Convert -> name -> save, as the user does; returns the viewer intent. */
    private fun convert(crop: CropAndSortActivity, name: String): Intent {
        crop.findViewById<View>(R.id.btnConvert).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DialogConvertPDF
        dialog.binding.nameInput.setText(name)
        dialog.binding.txtSave.performClick()
        var viewer: Intent? = null
        waitFor { shadowOf(crop).nextStartedActivity?.also { viewer = it } != null }
        return viewer!!
    }

    @Test
    fun photosPickedInOrderBecomeAPdfOfTheirShapesRecordedAndOpened() {
        val wide = photo("wide.jpg", 400, 300)
        val tall = photo("tall.jpg", 300, 400)
        val nearSquare = photo("near_square.jpg", 360, 400)
        val pick = Robolectric.buildActivity(PickPhotoActivity::class.java).setup().get()
        val grid = pick.findViewById<RecyclerView>(R.id.rvPhoto)
        val adapter = grid.adapter as PhotoAdapter
        waitFor { adapter.photos.size == 3 }
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        for (file in listOf(tall, nearSquare, wide)) {
            val position = adapter.photos.indexOfFirst { it.path == file.path }
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        pick.findViewById<View>(R.id.btnTick).performClick()
        val crop = Robolectric.buildActivity(CropAndSortActivity::class.java, shadowOf(pick).nextStartedActivity).setup().get()

        val viewer = convert(crop, "photos")
        val pdf = File(folder, "photos.pdf")
        assertEquals(ViewOfficeActivity::class.java.name, viewer.component!!.className)
        assertEquals(pdf.path, viewer.data!!.path)
        val ratios = drawnRatios(pdf)
        assertEquals(3, ratios.size)
        assertEquals(0.75f, ratios[0], 0.01f)
        assertEquals(0.9f, ratios[1], 0.01f)
        assertEquals(4f / 3f, ratios[2], 0.01f)
        val database = Room.databaseBuilder(context, AppDatabase::class.java, "PDFReader").build()
        waitFor { database.fileDao().findByPath(pdf.path) != null }
        assertNotNull(database.fileDao().findByPath(pdf.path))
    }

    @Test
    fun aCameraPictureGoesThroughCropAndSortIntoAOnePagePdf() {
        val input = photo("shot.jpg", 300, 400)
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        HostCamera.takePicture((camera.binding as ActivityCameraBinding).cameraView, input)
        var next: Intent? = null
        waitFor { shadowOf(camera).nextStartedActivity?.also { next = it } != null }
        val crop = Robolectric.buildActivity(CropAndSortActivity::class.java, next).setup().get()

        convert(crop, "scan")
        val ratios = drawnRatios(File(folder, "scan.pdf"))
        assertEquals(1, ratios.size)
        assertEquals(0.75f, ratios[0], 0.01f)
    }

    @Test
    fun aBlankFileNameIsRefused() {
        val crop = Robolectric.buildActivity(CropAndSortActivity::class.java).setup().get()
        crop.findViewById<View>(R.id.btnConvert).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DialogConvertPDF
        dialog.binding.nameInput.setText("   ")
        dialog.binding.txtSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.name_is_blank), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertFalse(folder.list().orEmpty().any { it.endsWith(".pdf") })
    }
}
