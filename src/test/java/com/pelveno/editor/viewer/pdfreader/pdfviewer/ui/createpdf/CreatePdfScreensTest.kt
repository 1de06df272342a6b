/*
 * Drives the image-to-PDF and scan flows from Home, through picking photos or taking a camera
 * shot, the crop screen and the name dialog, then checks the PDF that was written. Native graphics
 * mode lets real JPEGs be encoded and decoded. All helpers share one phone and the
 * Downloads/PDFReader folder. fromHome must run first because it grants permissions and starts
 * Home. pick or a camera shot then reaches CropAndSortActivity, convert fills in the dialog, and
 * opened waits for the viewer. Each page's image shape is read back from its cm matrix and
 * compared with the width-to-height ratio of the source photo.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf

import android.Manifest
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.documenpro.activities.ViewOfficeActivity
import com.otaliastudios.cameraview.HostCamera
import com.pelveno.editor.viewer.pdfreader.pdfviewer.Phone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.database.AppDatabase
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.camera.CameraActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import com.tom_roush.pdfbox.contentstream.operator.Operator
import com.tom_roush.pdfbox.cos.COSNumber
import com.tom_roush.pdfbox.pdfparser.PDFStreamParser
import com.tom_roush.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreatePdfScreensTest {
    private val phone = Phone()
    private val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PDFReader")

    /**
     * Writes a solid blue JPEG under external Pictures so the picker lists it. Only its width and
     * height matter to the assertions.
     */
    private fun photo(name: String, width: Int, height: Int): File {
        val file = File(Environment.getExternalStorageDirectory(), "Pictures/$name")
        file.parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /**
     * Polls up to 200 times, idling the main looper and then sleeping 50 ms, which is about ten
     * seconds at most. On timeout it returns quietly, leaving the next assertion to report the
     * failure.
     */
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
            // The first cm on the page is preceded by its six operands a b c d e f, so cm-6 is the
            // horizontal scale a and cm-3 is the vertical scale d. For an unrotated image, a/d is
            // width over height: a 400x300 photo gives 1.33.
            val cm = tokens.indexOfFirst { it is Operator && it.name == "cm" }
            (tokens[cm - 6] as COSNumber).floatValue() / (tokens[cm - 3] as COSNumber).floatValue()
        }
    }

    /** A later run with all-files and camera access -> Home -> create PDF -> [choice] in the dialog. */
    private fun fromHome(choice: Int) = phone.run {
        // Permissions and the first-open flag must be set before start(), or Home would open on a
        // different first screen.
        grantAllFilesAccess()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        app.getSharedPreferences("MyPref", 0).edit().putBoolean(PreferencesHelper.KEY_FIRST_OPEN, false).commit()
        (start() as HomeActivity).binding.btnCreatePdf.performClick()
        // choice is the id of the option view in the create-PDF dialog, and follow() returns the
        // screen that option starts.
        ShadowDialog.getLatestDialog().findViewById<View>(choice).performClick()
        follow()
    }

    /** Convert -> [name] -> save, as the user does; returns the dialog. */
    private fun convert(crop: CropAndSortActivity, name: String): Dialog {
        crop.findViewById<View>(R.id.btnConvert).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtName).setText(name)
        dialog.findViewById<View>(R.id.txtSave).performClick()
        return dialog
    }

    /** Waits for the save, follows the app into the viewer and returns the PDF written. */
    private fun opened(name: String): File {
        // The save completes asynchronously, so the test waits until an activity start has been
        // queued.
        waitFor { shadowOf(phone.app).peekNextStartedActivity() != null }
        val viewer = phone.follow() as ViewOfficeActivity
        assertEquals(File(folder, "$name.pdf").path, viewer.intent.data!!.path)
        return File(folder, "$name.pdf")
    }

    /** Home -> image to PDF -> taps [files] in that order -> tick; returns the crop screen. */
    private fun pick(vararg files: File): CropAndSortActivity {
        val pick = fromHome(R.id.btnImageToPdf) as PickPhotoActivity
        val grid = pick.findViewById<RecyclerView>(R.id.rvMedia)
        val adapter = grid.adapter as PhotoAdapter
        waitFor { adapter.photos.size == files.size }
        // Measuring and laying out the grid creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        for (file in files) {
            // Positions are looked up by path because the grid's order need not match the order of
            // the taps.
            val position = adapter.photos.indexOfFirst { it.path == file.path }
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        pick.findViewById<View>(R.id.btnTick).performClick()
        return phone.follow() as CropAndSortActivity
    }

    @Test
    fun photosPickedInOrderBecomeAPdfOfTheirShapesRecordedAndOpened() {
        val wide = photo("wide.jpg", 400, 300)
        val tall = photo("tall.jpg", 300, 400)
        val nearSquare = photo("near_square.jpg", 360, 400)
        // The tap order tall, near-square, wide must become the page order, giving ratios 300/400
        // = 0.75, 360/400 = 0.9 and 400/300 = 1.33.
        val crop = pick(tall, nearSquare, wide)

        convert(crop, "photos")
        val pdf = opened("photos")
        val ratios = drawnRatios(pdf)
        assertEquals(3, ratios.size)
        assertEquals(0.75f, ratios[0], 0.01f)
        assertEquals(0.9f, ratios[1], 0.01f)
        assertEquals(4f / 3f, ratios[2], 0.01f)
        // A second Room instance on the app's database name reads what the app wrote; main-thread
        // queries are allowed for the test.
        val database = Room.databaseBuilder(phone.app, AppDatabase::class.java, "PDFReader").allowMainThreadQueries().build()
        waitFor { database.fileDao().findByPath(pdf.path) != null }
        assertNotNull(database.fileDao().findByPath(pdf.path))
    }

    @Test
    fun aPickedPhotoThatCanNoLongerBeReadIsLeftOut() {
        val gone = photo("gone.jpg", 400, 300)
        val crop = pick(gone, photo("kept.jpg", 300, 400))
        // The file is deleted after picking but before converting, so only kept.jpg (300x400,
        // ratio 0.75) can become a page.
        gone.delete()

        convert(crop, "one")
        val ratios = drawnRatios(opened("one"))
        assertEquals(1, ratios.size)
        assertEquals(0.75f, ratios[0], 0.01f)
    }

    @Test
    fun aCameraPictureBecomesAPdfAfterABlankNameIsRefused() {
        val input = photo("shot.jpg", 300, 400)
        val camera = fromHome(R.id.btnScanDocument) as CameraActivity
        HostCamera.takePicture(camera.binding.cameraView, input)
        waitFor { shadowOf(phone.app).peekNextStartedActivity() != null }
        val crop = phone.follow() as CropAndSortActivity

        // A name made only of spaces is refused: a toast appears, the dialog stays open and no PDF
        // is written to the folder.
        val dialog = convert(crop, "   ")
        // Idling runs any pending main-thread work, so the toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(crop.getString(R.string.name_is_blank), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertFalse(folder.list().orEmpty().any { it.endsWith(".pdf") })

        // The same dialog is reused, and a valid name now saves scan.pdf from the 300x400 shot.
        dialog.findViewById<EditText>(R.id.edtName).setText("scan")
        dialog.findViewById<View>(R.id.txtSave).performClick()
        val ratios = drawnRatios(opened("scan"))
        assertEquals(1, ratios.size)
        assertEquals(0.75f, ratios[0], 0.01f)
    }
}
