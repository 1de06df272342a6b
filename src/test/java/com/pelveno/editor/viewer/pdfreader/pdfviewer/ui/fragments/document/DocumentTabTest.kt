/*
 * Checks the Documents tab's four pages, its sorting and its per-file options by driving
 * HomeActivity with files written at the root of external storage. Each test writes its files,
 * clears the first-open flag, grants all-files access and starts Home through home(), then calls
 * settle() so that loading work can post its results. Page fragments are found by the ViewPager2
 * tag f plus the index, and each RecyclerView is measured tall enough for every row to be laid
 * out. Database checks open a separate Room instance on the app's "PDFReader" database.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document

import android.app.Dialog
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.documenpro.activities.ViewOfficeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.Phone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.database.AppDatabase
import com.pelveno.editor.viewer.pdfreader.pdfviewer.idleUntil
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The Documents tab, reached as the user reaches it: a later run -> Home, files on storage. */
@RunWith(AndroidJUnit4::class)
class DocumentTabTest {
    private val phone = Phone()
    /**
     * Every test file lives directly under the external storage root, which is created if it is
     * absent.
     */
    private val docs = Environment.getExternalStorageDirectory().apply { mkdirs() }

    /**
     * Filling the file with bytes of value 1 makes its size equal to bytes. The modified time, in
     * ms since the epoch, feeds the date sort.
     */
    private fun file(name: String, bytes: Int, modified: Long) =
        File(docs, name).apply { writeBytes(ByteArray(bytes) { 1 }); setLastModified(modified) }

    /**
     * Files are written before start(), so they are already on storage when Home loads.
     */
    private fun home(vararg files: Triple<String, Int, Long>): HomeActivity {
        files.forEach { file(it.first, it.second, it.third) }
        phone.app.getSharedPreferences("MyPref", 0).edit().putBoolean(PreferencesHelper.KEY_FIRST_OPEN, false).commit()
        phone.grantAllFilesAccess()
        return phone.start() as HomeActivity
    }

    /**
     * Ten files: three PDFs with distinct sizes (300, 100, 200) and times for the sort test, two
     * each for Word, Excel and PowerPoint, and a PNG that no page should list.
     */
    private val several = arrayOf(
        Triple("b-report.pdf", 300, 2_000_000L), Triple("A-manual.pdf", 100, 1_000_000L),
        Triple("c-notes.pdf", 200, 3_000_000L), Triple("letter.docx", 50, 1_000_000L),
        Triple("memo.doc", 60, 2_000_000L), Triple("sheet.xlsx", 70, 1_000_000L),
        Triple("budget.xls", 75, 2_000_000L), Triple("slides.pptx", 80, 1_000_000L),
        Triple("talk.ppt", 85, 2_000_000L), Triple("photo.png", 90, 1_000_000L),
    )

    /**
     * Thirty rounds of advancing the looper clock by 100 ms and sleeping 20 ms. This covers about
     * three seconds of delayed posts, such as the reload a second after a rename, and lets
     * background loads deliver their results.
     */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    private fun tab(home: HomeActivity): DocumentFragment =
        home.supportFragmentManager.findFragmentById(R.id.containerFragment)!!.childFragmentManager.fragments
            .first { it is DocumentFragment } as DocumentFragment

    /**
     * ViewPager2's fragment adapter tags each page "f" plus its item id, which here equals the
     * page index.
     */
    private fun page(home: HomeActivity, index: Int): Fragment =
        tab(home).childFragmentManager.findFragmentByTag("f$index")!!

    private fun rows(page: Fragment): List<View> {
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvData)
        // An exact 8000-pixel height lays out every row at once, so childCount covers the whole
        // list for these small data sets.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names(page: Fragment) = rows(page).map { it.findViewById<TextView>(R.id.txtFileName).text.toString() }
    private fun row(page: Fragment, name: String) = rows(page).first { it.findViewById<TextView>(R.id.txtFileName).text == name }
    private fun showTab(home: HomeActivity, index: Int) {
        // Indexes 0 to 3 pick the PDF, Word, Excel and PowerPoint headers, which match pages f0 to
        // f3.
        tab(home).requireView().findViewById<View>(listOf(R.id.llPdf, R.id.llWord, R.id.llExcel, R.id.llPPT)[index]).performClick()
        settle()
    }

    /**
     * Opens the options dialog from a row's more button and returns the latest dialog, which the
     * caller clicks into.
     */
    private fun options(home: HomeActivity, index: Int, name: String): Dialog {
        row(page(home, index), name).findViewById<View>(R.id.imgMore).performClick()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun eachPageListsItsFilesWithSizeAndDateAndTheOtherTypeNotAtAll() {
        val home = home(*several)
        settle()
        val expected = listOf(setOf("b-report.pdf", "A-manual.pdf", "c-notes.pdf"), setOf("letter.docx", "memo.doc"),
            setOf("sheet.xlsx", "budget.xls"), setOf("slides.pptx", "talk.ppt"))
        // Names are compared as sets because this test does not fix the order; photo.png must
        // appear on no page.
        expected.forEachIndexed { i, names -> showTab(home, i); assertEquals(names, names(page(home, i)).toSet()) }
        val desc = row(page(home, 0), "A-manual.pdf").findViewById<TextView>(R.id.txtFileDesc).text.toString()
        // The description must join size and date with "|" and show the 100-byte size; nothing
        // further about its format is fixed.
        assertTrue(desc, desc.contains("|") && desc.contains("100"))
    }

    @Test
    fun aPageWithNoFilesShowsTheEmptyState() {
        val home = home(Triple("only.pdf", 10, 1_000_000L))
        settle()
        showTab(home, 1)
        // A page with no files shows a single row titled with the sample_file string.
        assertEquals(listOf(phone.app.getString(R.string.sample_file)), names(page(home, 1)))
    }

    @Test
    fun sortByNameDateAndSizeOnTheShowingPage() {
        val home = home(*several)
        settle()
        showTab(home, 0)
        val sortButton = tab(home).requireView().findViewById<View>(R.id.imgSort)
        fun sortBy(id: Int): List<String> {
            sortButton.performClick()
            shadowOf(phone.app).latestPopupWindow.contentView.findViewById<View>(id).performClick()
            settle()
            return names(page(home, 0))
        }
        // Name sort ignores case (A before b), time sort puts the newest first (3M, 2M, 1M) and
        // size sort puts the smallest first (100, 200, 300).
        assertEquals(listOf("A-manual.pdf", "b-report.pdf", "c-notes.pdf"), sortBy(R.id.txtSortName))
        assertEquals(listOf("c-notes.pdf", "b-report.pdf", "A-manual.pdf"), sortBy(R.id.txtSortTime))
        assertEquals(listOf("A-manual.pdf", "c-notes.pdf", "b-report.pdf"), sortBy(R.id.txtSortSize))
    }

    @Test
    fun openFromTheOptionsGoesToTheViewerAndIsRecordedAsRecent() {
        val home = home(*several)
        settle()
        showTab(home, 1)
        options(home, 1, "memo.doc").findViewById<View>(R.id.llOpenFile).performClick()
        assertTrue(phone.follow() is ViewOfficeActivity)
        settle()
        val dao = db(home).fileDao()
        // Opening records a row under the file's absolute path.
        assertTrue(dao.findByPath(File(docs, "memo.doc").absolutePath) != null)
    }

    @Test
    fun renameRenamesOnStorageAndRefusesAnEmptyOrTakenName() {
        val home = home(*several)
        settle()
        showTab(home, 2)
        options(home, 2, "sheet.xlsx").findViewById<View>(R.id.llRename).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        fun save(name: String) {
            dialog.findViewById<EditText>(R.id.edtName).setText(name)
            dialog.findViewById<View>(R.id.txtSave).performClick()
            settle()
        }
        // taken.xlsx is created after the dialog opens, so the clash is checked against storage at
        // save time.
        file("taken.xlsx", 10, 1_000_000L)
        // An empty name and a name matching taken.xlsx must both leave the dialog open and
        // sheet.xlsx in place.
        save("")
        save("taken")
        assertTrue(dialog.isShowing)
        assertTrue(File(docs, "sheet.xlsx").exists())
        // A free name closes the dialog and renames the file on disk, keeping the .xlsx extension.
        save("ledger")
        assertFalse(dialog.isShowing)
        assertTrue(File(docs, "ledger.xlsx").exists())
        assertFalse(File(docs, "sheet.xlsx").exists())
        settle() // the list reloads a second after the rename
        assertTrue(names(page(home, 2)).contains("ledger.xlsx"))

        // Another app removed the file while it was listed: the rename fails and the list comes back.
        File(docs, "ledger.xlsx").delete()
        options(home, 2, "ledger.xlsx").findViewById<View>(R.id.llRename).performClick()
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<EditText>(R.id.edtName).setText("books")
        again.findViewById<View>(R.id.txtSave).performClick()
        // After the failed rename, the page shows its loading bar until the reload finishes and
        // hides it.
        val loading = page(home, 2).requireView().findViewById<View>(R.id.pbLoading)
        assertEquals(View.VISIBLE, loading.visibility)
        idleUntil { loading.visibility == View.GONE } // the list reloads a second after the rename
        assertEquals(View.GONE, loading.visibility)
        assertFalse(File(docs, "books.xlsx").exists())
    }

    @Test
    fun deleteRemovesTheFileAndItsRow() {
        val home = home(*several)
        settle()
        val path = File(docs, "talk.ppt").absolutePath
        showTab(home, 3)
        // Liking the file first creates its database row, so the delete can be seen removing it.
        row(page(home, 3), "talk.ppt").findViewById<View>(R.id.imgLike).performClick()
        settle()
        assertTrue(db(home).fileDao().findByPath(path) != null)
        options(home, 3, "talk.ppt").findViewById<View>(R.id.llDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtDelete).performClick()
        settle()
        assertFalse(File(path).exists())
        assertEquals(null, db(home).fileDao().findByPath(path))
        // Only slides.pptx is left on the PowerPoint page.
        assertEquals(listOf("slides.pptx"), names(page(home, 3)))
    }

    @Test
    fun shareAndEmailHandTheFileAsAContentUri() {
        val home = home(*several)
        settle()
        for (id in listOf(R.id.llShareCopy, R.id.llEmail)) {
            // The options dialog closes after an action, so it is opened again for each id.
            options(home, 0, "c-notes.pdf").findViewById<View>(id).performClick()
            settle()
            var sent = shadowOf(home).nextStartedActivity
            // Either action may wrap its send in a chooser, in which case the inner intent carries
            // the stream.
            if (sent.action == Intent.ACTION_CHOOSER) sent = sent.getParcelableExtra(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, sent.action)
            val uri = sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
            // The stream must be a content uri whose authority is the package name plus
            // ".provider", not a file path.
            assertEquals(phone.app.packageName + ".provider", uri.authority)
        }
    }

    @Test
    fun likingARowStoresItAndShowsItLiked() {
        val home = home(*several)
        settle()
        val path = File(docs, "letter.docx").absolutePath
        showTab(home, 1)
        row(page(home, 1), "letter.docx").findViewById<View>(R.id.imgLike).performClick()
        settle()
        // The favourite is stored under type 1 because the file was liked from the Word page.
        assertTrue(db(home).fileDao().isFavourite(1, path))
        showTab(home, 0)
        // Switching to the PDF page and back shows the Word page again, and its row must still be
        // activated.
        showTab(home, 1)
        assertTrue(row(page(home, 1), "letter.docx").findViewById<View>(R.id.imgLike).isActivated)
    }

    /**
     * Each call builds a new Room instance on the app's database name, with main-thread queries
     * allowed so tests can read it directly.
     */
    private fun db(home: HomeActivity): AppDatabase =
        androidx.room.Room.databaseBuilder(home, AppDatabase::class.java, "PDFReader").allowMainThreadQueries().build()
}
