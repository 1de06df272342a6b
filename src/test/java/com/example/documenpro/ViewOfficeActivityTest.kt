/*
 * Robolectric tests that drive the app through the Phone helper. setUp writes a small PDF and a
 * .docx into Documents, and openFromDocuments goes from Home to the Documents tab, waits for a
 * file's row, taps it and returns the ViewOfficeActivity that follows. The tests check the name
 * and type the viewer shows, the default-reader prompt when another PDF reader is installed and
 * none is default, and an ACTION_VIEW intent that reaches the viewer only after all-files access
 * is granted.
 */
package com.example.documenpro

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.documenpro.activities.FakeActivity
import com.example.documenpro.activities.ViewOfficeActivity
import com.example.documenpro.utils.ConstAllFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.Phone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AndroidJUnit4::class)
class ViewOfficeActivityTest {
    private val phone = Phone()
    private val docs = File(Environment.getExternalStorageDirectory(), "Documents")
    private lateinit var pdf: File

    @Before
    fun setUp() {
        ConstAllFile.fileCode = 0 // a new process
        phone.app.getSharedPreferences("MyPref", 0).edit().putBoolean(PreferencesHelper.KEY_FIRST_OPEN, false).commit()
        docs.mkdirs()
        // A header and an end marker are enough: the tests read the name and type labels, not any
        // rendered content.
        pdf = File(docs, "report.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        // PK are the first bytes of a zip archive, the container a .docx uses.
        File(docs, "letter.docx").writeText("PK")
    }

    /** A later run with all-files access: Home -> Documents tab -> page [page] (0 PDF, 1 Word) -> tap the row. */
    private fun openFromDocuments(page: Int, name: String): ViewOfficeActivity {
        phone.grantAllFilesAccess()
        val home = phone.start() as HomeActivity
        // Chooses the PDF or Word page of the Documents pager directly, without swiping.
        home.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem = page
        val root = home.window.decorView
        // The list is loaded off the main thread: wait for the row.
        val row = (1..300).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            // null.also sleeps and still gives null, so firstNotNullOfOrNull moves on to the next
            // try.
            row(root, name) ?: null.also { Thread.sleep(10) }
        }
        row!!.performClick()
        return phone.follow() as ViewOfficeActivity
    }

    /** The list row that shows [name]. */
    private fun row(view: View, name: String): View? {
        // Hidden branches, such as pager pages not shown, are skipped, and views that are not
        // groups cannot be rows.
        if (view !is ViewGroup || !view.isShown) return null
        val inner = (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), name) }
        // Children are searched first, so the innermost group wins. A group counts only if its
        // parent is a RecyclerView and its texts include name.
        return inner ?: if (view.parent is RecyclerView && phone.texts(view).contains(name)) view else null
    }

    /**
     * Reads the two labels that show the opened file's name and type.
     */
    private fun shown(viewer: ViewOfficeActivity) = listOf(
        viewer.findViewById<TextView>(R.id.nui_doc_name).text.toString(),
        viewer.findViewById<TextView>(R.id.nui_doc_type).text.toString())

    @Test
    fun aPdfAndAWordFileOpenFromTheDocumentsTab() {
        assertEquals(listOf("report.pdf", "PDF"), shown(openFromDocuments(0, "report.pdf")))
        assertEquals(listOf("letter.docx", "DOCX"), shown(openFromDocuments(1, "letter.docx")))
    }

    /** Another PDF reader is installed and the user has picked no default: the system would show its chooser. */
    private fun anotherReaderAndNoDefault() {
        // A second app whose activity handles ACTION_VIEW for application/pdf means the app is not
        // the only PDF reader.
        val other = ComponentName("com.other.reader", "com.other.reader.Viewer")
        val pm = shadowOf(phone.app.packageManager)
        pm.addActivityIfNotPresent(other)
        pm.addIntentFilterForActivity(other, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataType("application/pdf") })
        // With the chooser flag on, resolving a PDF view gives the system chooser instead of a
        // single app.
        pm.setShouldShowActivityChooser(true)
    }

    @Test
    fun theDefaultReaderPromptHandsTheFileToTheChooserAndShowsOnEverySecondOpen() {
        anotherReaderAndNoDefault()
        val viewer = openFromDocuments(0, "report.pdf")
        // First open while the app is not the default reader: the prompt shows.
        assertEquals(View.VISIBLE, viewer.dialogLayout.visibility)
        // The settings button hides the prompt and starts a view intent for the file, checked
        // field by field below.
        viewer.settingButton.performClick()
        assertEquals(View.GONE, viewer.dialogLayout.visibility)
        val started = shadowOf(viewer).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The data Uri comes from the app's own provider authority, and the raw path travels only
        // in the filePath extra.
        assertEquals(phone.app.packageName + ".provider", started.data!!.authority)
        assertEquals("application/pdf", started.type)
        assertEquals(pdf.absolutePath, started.getStringExtra("filePath"))
        // FakeActivity is disabled again once the chooser is launched.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, phone.app.packageManager
            .getComponentEnabledSetting(ComponentName(phone.app, FakeActivity::class.java)))

        // The second open shows no prompt; the third shows it again, and close hides it.
        assertEquals(View.GONE, openFromDocuments(0, "report.pdf").dialogLayout.visibility)
        // Together with the second open, this checks both sides of the every-second-open rule.
        val third = openFromDocuments(0, "report.pdf")
        assertEquals(View.VISIBLE, third.dialogLayout.visibility)
        third.closeButton.performClick()
        assertEquals(View.GONE, third.dialogLayout.visibility)
    }

    @Test
    fun aFileHandedToTheAppOpensInTheViewerWithAllFilesAccessElseHome() {
        // An explicit intent to SplashActivity that carries a file Uri to the PDF.
        val view = Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf)).setClassName(phone.app,
            "com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash.SplashActivity")
        // Without all-files access, the file is not opened and the app lands on Home.
        assertTrue(phone.start(view) is HomeActivity)
        phone.grantAllFilesAccess()
        // Once access is granted, the same intent reaches the viewer, which shows the PDF's name
        // and type.
        assertEquals(listOf("report.pdf", "PDF"), shown(phone.start(view) as ViewOfficeActivity))
    }
}
