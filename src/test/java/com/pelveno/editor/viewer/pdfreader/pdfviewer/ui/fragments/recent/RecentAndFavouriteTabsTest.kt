/*
 * Fills the Recent and Favourite tabs through the Documents tab, by opening or liking files there,
 * then checks what each tab lists for each type. start() writes nine files, including a PNG that
 * has no page, clears the first-open flag, grants all-files access and starts Home. It stores Home
 * in home, which every helper reads, so each test must call start() first. tab<T>() finds a bottom
 * tab's fragment by type, and showPage clicks a type header and returns that page by its f-index
 * tag. Rows in these two tabs show names without the extension, unlike the Documents tab.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import com.example.documenpro.activities.ViewOfficeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.Phone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.DocumentFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.FavouriteFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The Recent and Favourite tabs, filled from the Documents tab as the user fills them (their rows show the title). */
@RunWith(AndroidJUnit4::class)
class RecentAndFavouriteTabsTest {
    private val phone = Phone()
    private val docs = Environment.getExternalStorageDirectory().apply { mkdirs() }
    private lateinit var home: HomeActivity

    private fun start() {
        // Each file's content is its own name, which only needs to be non-empty.
        listOf("a.pdf", "b.pdf", "c.pdf", "letter.docx", "memo.doc", "sheet.xlsx", "slides.pptx", "talk.ppt", "photo.png")
            .forEach { File(docs, it).writeText(it) }
        phone.app.getSharedPreferences("MyPref", 0).edit().putBoolean(PreferencesHelper.KEY_FIRST_OPEN, false).commit()
        phone.grantAllFilesAccess()
        home = phone.start() as HomeActivity
        settle()
    }

    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    /**
     * reified lets the is-check test the requested fragment type; first throws if that tab's
     * fragment has not been added yet.
     */
    private inline fun <reified T : Fragment> tab(): T =
        home.supportFragmentManager.findFragmentById(R.id.containerFragment)!!.childFragmentManager.fragments
            .first { it is T } as T

    /**
     * Clicks a bottom navigation item by id and settles while the tab switches.
     */
    private fun openTab(id: Int) { home.findViewById<View>(id).performClick(); settle() }

    private fun showPage(tab: Fragment, index: Int): Fragment {
        tab.requireView().findViewById<View>(listOf(R.id.llPdf, R.id.llWord, R.id.llExcel, R.id.llPPT)[index]).performClick()
        settle()
        return tab.childFragmentManager.findFragmentByTag("f$index")!!
    }

    private fun rows(page: Fragment): List<View> {
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvData)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names(page: Fragment) = rows(page).map { it.findViewById<TextView>(R.id.txtFileName).text.toString() }
    private fun row(page: Fragment, name: String) = rows(page).first { it.findViewById<TextView>(R.id.txtFileName).text == name }

    /**
     * Clicking a row opens the viewer; settle gives the recent row time to be stored before the
     * next open.
     */
    private fun openFromDocuments(page: Int, name: String) {
        row(showPage(tab<DocumentFragment>(), page), name).performClick()
        assertTrue(phone.follow() is ViewOfficeActivity)
        settle()
    }

    @Test
    fun openedFilesAreListedNewestFirstAndRemoveFromRecentKeepsTheFile() {
        start()
        // The files are opened in the order b, c, a, so newest first lists a, c, b.
        openFromDocuments(0, "b.pdf")
        openFromDocuments(0, "c.pdf")
        openFromDocuments(0, "a.pdf")
        openFromDocuments(1, "memo.doc")
        openTab(R.id.recentFragment)
        val recent = tab<RecentFragment>()
        // The Word page shows only memo: opened PDFs do not appear under other types.
        assertEquals(listOf("memo"), names(showPage(recent, 1)))
        val pdfs = showPage(recent, 0)
        assertEquals(listOf("a", "c", "b"), names(pdfs))

        row(pdfs, "c").findViewById<View>(R.id.imgMore).performClick()
        // Remove from recent drops the row from the list, but c.pdf stays on storage.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llRemoveRecent).performClick()
        settle()
        assertEquals(listOf("a", "b"), names(pdfs))
        assertTrue(File(docs, "c.pdf").exists())
        // Leaving for the Word page and coming back must not bring c back.
        showPage(recent, 1)
        assertEquals(listOf("a", "b"), names(showPage(recent, 0)))
    }

    @Test
    fun aPageReachedBySwipingIsStillShownOnComingBackToTheTab() {
        start()
        openTab(R.id.recentFragment)
        fun pager() = tab<RecentFragment>().requireView().findViewById<ViewPager2>(R.id.viewPager)
        pager().currentItem = 2 // where a swipe to the Excel page ends
        settle()
        // Item 2 is the Excel page; the pager must keep that position across a trip to Favourite
        // and back instead of resetting to the first page.
        openTab(R.id.favouriteFragment)
        openTab(R.id.recentFragment)
        assertEquals(2, pager().currentItem)
    }

    @Test
    fun likedFilesAreListedPerTypeAndUnlikingRemovesThem() {
        start()
        val documents = tab<DocumentFragment>()
        // A Word file and a PowerPoint file are liked, and each must show up on its own Favourite
        // page.
        row(showPage(documents, 1), "letter.docx").findViewById<View>(R.id.imgLike).performClick()
        row(showPage(documents, 3), "talk.ppt").findViewById<View>(R.id.imgLike).performClick()
        settle()
        openTab(R.id.favouriteFragment)
        val favourite = tab<FavouriteFragment>()
        assertEquals(listOf("talk"), names(showPage(favourite, 3)))
        val words = showPage(favourite, 1)
        assertEquals(listOf("letter"), names(words))

        // Unliking from the Favourite page must drop the row there and also after the page is
        // shown again.
        row(words, "letter").findViewById<View>(R.id.imgLike).performClick()
        settle()
        assertTrue(!names(words).contains("letter"))
        showPage(favourite, 0)
        assertTrue(!names(showPage(favourite, 1)).contains("letter"))
    }
}
