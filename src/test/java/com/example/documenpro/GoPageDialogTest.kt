/*
 * Robolectric test of GoPageDialog for a 12-page document. It checks the range label, that each
 * out-of-range or empty input sets an error and keeps the dialog open without a callback, and that
 * page 12 reaches the callback and closes the dialog.
 */
package com.example.documenpro

import android.widget.EditText
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.documenpro.activities.FakeActivity
import com.example.documenpro.dialog.GoPageDialog
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class GoPageDialogTest {
    @Test
    fun refusesAPageOutsideTheRangeAndHandsOnAGoodOne() {
        val activity = Robolectric.buildActivity(FakeActivity::class.java).setup().get()
        val pages = mutableListOf<Int>()
        val dialog = GoPageDialog(activity, { pages.add(it) }, 12)
        dialog.show()
        assertEquals("(1-12)", dialog.findViewById<TextView>(R.id.tvPageSize).text.toString())
        val input = dialog.findViewById<EditText>(R.id.edtContent)
        val ok = dialog.findViewById<TextView>(R.id.btnOK)

        // 0 and 13 lie just outside 1-12, and an empty field is refused as well.
        for (bad in listOf("0", "13", "")) {
            input.setText(bad)
            ok.performClick()
            assertNotNull(input.error)
            assertTrue(dialog.isShowing)
        }
        // No refused input reached the callback.
        assertTrue(pages.isEmpty())

        input.setText("12")
        ok.performClick()
        // The callback receives the zero-based index, one less than the typed page.
        assertEquals(listOf(11), pages)
        assertFalse(dialog.isShowing)
    }
}
