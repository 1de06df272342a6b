/*
 * Checks search from the Documents tab: files written to external storage are listed by name
 * without extension and without the image, a search action filters them ignoring case, a miss
 * shows the empty view, and opening a row starts the office viewer and records the file as a
 * recent PDF in the Room database. settle waits out background loading, and names forces a layout
 * so the list has rows to read.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search

import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.documenpro.activities.ViewOfficeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.Phone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.database.AppDatabase
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.DocumentFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Search, opened from the Documents tab's search button. */
@RunWith(AndroidJUnit4::class)
class SearchTest {
    private val phone = Phone()
    /**
     * The storage root, where the test writes its documents; mkdirs makes sure it exists.
     */
    private val docs = Environment.getExternalStorageDirectory().apply { mkdirs() }

    /**
     * 30 rounds of 100 ms looper time, 3 s in all, each with 20 ms of real sleep so background
     * threads can post results back.
     */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    private fun names(search: SearchActivity): List<String> {
        val list = search.findViewById<RecyclerView>(R.id.rvData)
        // A tall exact size binds every row; without layout the RecyclerView has no children to
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        // childCount counts only rows laid out, so this reads every row only because of the tall
        // layout above.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtFileName).text.toString() }
    }

    private fun search(search: SearchActivity, text: String) {
        val box = search.findViewById<EditText>(R.id.edtSearch)
        box.setText(text)
        // The search runs on the search action, so text is set first and then the action sent.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
    }

    @Test
    fun filtersByTheTypedNameShowsNoResultAndOpensARowAsRecent() {
        // photo.png is written but expected absent from the list, and names lose their extensions.
        listOf("Budget-2024.xlsx", "budget-notes.pdf", "letter.docx", "slides.pptx", "photo.png")
            .forEach { File(docs, it).writeText(it) }
        phone.app.getSharedPreferences("MyPref", 0).edit().putBoolean(PreferencesHelper.KEY_FIRST_OPEN, false).commit()
        phone.grantAllFilesAccess()
        val home = phone.start() as HomeActivity
        settle()
        val documents = home.supportFragmentManager.findFragmentById(R.id.containerFragment)!!
            .childFragmentManager.fragments.first { it is DocumentFragment }
        documents.requireView().findViewById<View>(R.id.imgSearch).performClick()
        val search = phone.follow() as SearchActivity
        settle()
        assertEquals(setOf("Budget-2024", "budget-notes", "letter", "slides"), names(search).toSet())

        // BUDGET matches both Budget-2024 and budget-notes, so the match ignores case.
        search(search, "BUDGET")
        assertEquals(setOf("Budget-2024", "budget-notes"), names(search).toSet())
        search(search, "nothing-like-this")
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.txtNoData).visibility)

        search(search, "notes")
        // "notes" leaves a single row, which is child 0.
        search.findViewById<RecyclerView>(R.id.rvData).getChildAt(0).performClick()
        assertTrue(phone.follow() is ViewOfficeActivity)
        settle()
        // Opens the app's own database file by its name; main-thread queries are allowed only for
        // this check.
        val db = Room.databaseBuilder(home, AppDatabase::class.java, "PDFReader").allowMainThreadQueries().build()
        // Recent entries of type 0 hold just the opened PDF's absolute path.
        assertEquals(listOf(File(docs, "budget-notes.pdf").absolutePath), db.fileDao().getRecentByType(0).map { it.path })
    }
}
