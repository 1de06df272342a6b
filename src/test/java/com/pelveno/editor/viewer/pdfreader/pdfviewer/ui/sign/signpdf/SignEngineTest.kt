package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.PDF.NCCPDFDocument
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.chiennc.FASPDFLibDocFactory
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.document.NCCPageViewer
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.pdfmodel.NCCElement
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature.SignatureUtils
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignEngineTest {

    private fun render(document: NCCPDFDocument, index: Int, width: Int): Bitmap {
        val size = document.getPage(index).pageSize
        val bitmap = Bitmap.createBitmap(width, Math.round(width / size.width * size.height), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        document.getPage(index).renderPage(ApplicationProvider.getApplicationContext(), bitmap, true, true)
        return bitmap
    }

    private fun near(c: Int): Int {
        val (r, g, b) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { if (it > 200) 255 else if (it < 60) 0 else it }
        return Color.rgb(r, g, b)
    }

    @Test
    fun signatureIsPlacedOnPageOneAndSavedIntoANewPdf() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A 2-page letter PDF with a blue square at the top left of page 1.
        PDFBoxResourceLoader.init(context)
        val source = File(context.filesDir, "contract.pdf")
        PDDocument().use { doc ->
            repeat(2) { doc.addPage(PDPage()) }
            PDPageContentStream(doc, doc.getPage(0)).use {
                it.setNonStrokingColor(0f, 0f, 1f)
                it.addRect(0f, 692f, 100f, 100f)
                it.fill()
            }
            doc.save(source)
        }

        val document = NCCPDFDocument(context, Uri.fromFile(source))
        document.open()
        assertEquals(2, document.numPages)
        val page = render(document, 0, 612)
        assertEquals(Color.BLUE, page.getPixel(50, 50))
        assertEquals(Color.WHITE, page.getPixel(300, 400))

        // A saved signature (as DrawSignatureActivity stores it), placed as PDFSignatureActivity.addElement does.
        val signature = File(context.filesDir, "SignNCC/sign.png").apply { parentFile!!.mkdirs() }
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, signature.outputStream())
        val viewer = NCCPageViewer(context, document.getPage(0))
        viewer.measure(View.MeasureSpec.makeMeasureSpec(306, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(396, View.MeasureSpec.EXACTLY))
        viewer.layout(0, 0, 306, 396)
        val height = 50f
        val width = SignatureUtils.getSignatureWidth(height.toInt(), signature, context)
        val visible = viewer.visibleRect
        viewer.createElement(NCCElement.PDSElementType.PDSElementTypeSignature, signature,
            visible.centerX() - width / 2, visible.centerY() - height / 2, width, height)

        // PDFSignatureActivity.onSavePDF: every page rendered with its elements, written by the writer.
        val output = File(context.filesDir, "contract-signed.pdf")
        val writer = FASPDFLibDocFactory.createPDFLibDoc()
        writer.open(output.path)
        for (i in 0 until document.numPages) {
            writer.addPage(document.getPage(i).pageSize, render(document, i, 1224))
        }
        writer.close()

        val saved = NCCPDFDocument(context, Uri.fromFile(output))
        saved.open()
        assertEquals(2, saved.numPages)
        val signed = render(saved, 0, 612)
        // 100x50 points in the middle of page 1; JPEG pages, so colours are near, not exact.
        assertEquals(Color.RED, near(signed.getPixel(306, 396)))
        assertEquals(Color.WHITE, near(signed.getPixel(306, 300)))
        assertEquals(Color.WHITE, near(render(saved, 1, 612).getPixel(306, 396)))
        saved.close()
        document.close()
    }
}
