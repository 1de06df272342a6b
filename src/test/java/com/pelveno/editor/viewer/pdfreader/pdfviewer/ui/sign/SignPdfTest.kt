/*
 * Drives PDF signing through its screens with native graphics, so the saved file can be rendered
 * and its pixels checked. openSignatureList writes a two-page source PDF with a blue square at
 * page one's top-left, opens it from Home's sign button and reaches the signature list;
 * drawSignature adds a red stroke through the draw screen. One test places the signature, saves
 * under a typed name, checks the success screen and its share intent, then renders the output; the
 * other deletes the signature. Robolectric does not deliver activity results, so returnResult
 * passes each one on.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jaygoo.widget.RangeSeekBar
import com.pelveno.editor.viewer.pdfreader.pdfviewer.Phone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.idleUntil
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.PDF.NCCPDFDocument
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.PDFSignatureActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature.DrawSignatureActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature.ListSignatureActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignPdfTest {
    private val phone = Phone()

    /** Hands [child]'s result back to [parent], as the system does when the child finishes. */
    private fun returnResult(child: Activity, parent: Activity) {
        // The child must already have finished, so its result code and intent are final.
        assertTrue(child.isFinishing)
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    private fun row(rows: RecyclerView, index: Int = 0): View {
        // Rows are bound asynchronously; waits until the row at index exists before reading it.
        idleUntil { rows.childCount > index }
        return rows.getChildAt(index)
    }

    private fun render(document: NCCPDFDocument, index: Int): Bitmap {
        // 612 x 792 is a default PDPage's size in points, so one pixel maps to one point; white
        // first so unpainted areas read white.
        val bitmap = Bitmap.createBitmap(612, 792, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        document.getPage(index).renderPage(phone.app, bitmap, true, true)
        return bitmap
    }

    /** Pages are written as JPEGs: colours come back near, not exact. */
    private fun near(c: Int): Int {
        // Snaps each channel: above 200 becomes 255, below 60 becomes 0, otherwise kept; a JPEG
        // red like (250, 10, 12) becomes (255, 0, 0), Color.RED.
        val (r, g, b) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { if (it > 200) 255 else if (it < 60) 0 else it }
        return Color.rgb(r, g, b)
    }

    /** A later run -> Home's documents tab -> sign -> the PDF made on storage -> its pages -> sign -> the list. */
    private fun openSignatureList(): Pair<PDFSignatureActivity, ListSignatureActivity> {
        phone.app.getSharedPreferences("MyPref", 0).edit().putBoolean(PreferencesHelper.KEY_FIRST_OPEN, false).commit()
        // PDFBox needs its resource loader set up before any document is built on Android.
        PDFBoxResourceLoader.init(phone.app)
        val source = File(Environment.getExternalStorageDirectory(), "Documents/contract.pdf").apply { parentFile!!.mkdirs() }
        PDDocument().use { doc ->
            repeat(2) { doc.addPage(PDPage()) }
            PDPageContentStream(doc, doc.getPage(0)).use {
                it.setNonStrokingColor(0f, 0f, 1f)
                // PDF y runs upward, so x 0 to 100 and y 692 to 792 is the top-left 100-point
                // square, which lands on bitmap pixels 0 to 100 and makes (50, 50) blue.
                it.addRect(0f, 692f, 100f, 100f)
                it.fill()
            }
            doc.save(source)
        }
        val home = phone.start()
        home.findViewById<View>(R.id.imgSign).performClick()
        val sign = phone.follow() as SignActivity
        val first = row(sign.binding.recyclerView)
        assertEquals("contract.pdf", first.findViewById<android.widget.TextView>(R.id.txtFileName).text)
        first.performClick()
        val pages = phone.follow() as PDFSignatureActivity
        // Page counter for the two pages written above.
        assertEquals("1/2", pages.binding.v.text.toString())
        pages.binding.s.performClick()
        return pages to phone.follow() as ListSignatureActivity
    }

    /** The user draws one thick red stroke and saves it. */
    private fun drawSignature(list: ListSignatureActivity) {
        list.binding.btnAdd.performClick()
        val draw = phone.follow() as DrawSignatureActivity
        draw.findViewById<View>(R.id.radioRed).performClick()
        // A wide stroke so the pixel read later falls inside it.
        draw.findViewById<RangeSeekBar>(R.id.seekBar).setProgress(20f)
        val view = draw.findViewById<View>(R.id.signatureView)
        val t = SystemClock.uptimeMillis()
        // One stroke at y 60 from x 20 to 180: down, move, up, all with the same timestamps.
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 180f).forEach { (action, x) ->
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 60f, 0))
        }
        draw.findViewById<View>(R.id.imgSave).performClick()
        returnResult(draw, list)
    }

    @Test
    fun aDrawnSignatureIsPlacedOnPageOneAndSavedIntoANewPdf() {
        val (pages, list) = openSignatureList()
        drawSignature(list)
        // Picking the saved signature finishes the list with a result for the pages screen.
        row(list.binding.rvSign).findViewById<View>(R.id.llContainer).performClick()
        returnResult(list, pages)
        assertTrue(pages.binding.r.isEnabled)

        pages.binding.r.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editText2).setText("contract signed")
        dialog.findViewById<View>(R.id.bt_save).performClick()
        // Saving runs in the background; waits until it starts the success screen.
        idleUntil { shadowOf(phone.app).peekNextStartedActivity() != null }
        val success = phone.follow() as SignSuccessActivity
        val output = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PDFReader/contract signed.pdf")
        assertTrue(success.binding.txtSavedPath.text.contains(output.path))
        success.binding.txtShare.performClick()
        val share = shadowOf(success).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared file goes through a content provider whose authority is the package name plus
        // ".provider".
        assertEquals(phone.app.packageName + ".provider", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)

        val saved = NCCPDFDocument(phone.app, Uri.fromFile(output))
        saved.open()
        assertEquals(2, saved.numPages)
        val signed = render(saved, 0)
        // The source's blue square survives in the signed copy.
        assertEquals(Color.BLUE, near(signed.getPixel(50, 50)))
        // (306, 396) is the page centre, where the placed red signature is expected; (306, 100)
        // lies outside both marks.
        assertEquals(Color.RED, near(signed.getPixel(306, 396)))
        assertEquals(Color.WHITE, near(signed.getPixel(306, 100)))
        // Page two is left blank.
        assertEquals(Color.WHITE, near(render(saved, 1).getPixel(306, 396)))
        saved.close()
    }

    @Test
    fun aSavedSignatureIsDeletedFromTheList() {
        val (_, list) = openSignatureList()
        drawSignature(list)
        row(list.binding.rvSign).findViewById<View>(R.id.imgRemoveSign).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtDelete).performClick()
        // Saved signatures live in SignNCC under filesDir; none may remain after the delete.
        assertEquals(0, File(list.filesDir, "SignNCC").listFiles()!!.size)
        assertEquals(View.VISIBLE, list.binding.layoutEmpty.visibility)
    }
}
