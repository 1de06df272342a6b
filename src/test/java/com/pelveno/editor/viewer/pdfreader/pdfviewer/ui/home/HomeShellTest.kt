/*
 * Exercises Home's shell under Robolectric: tab switching with the create button's visibility, the
 * create-PDF path through the permission screen to the create dialog, and back presses that show
 * the rating prompt on launch 1 and the exit dialog on launch 2. Each test begins as a later run
 * through laterRun, and idle drains the main looper so navigation, fragments and dialogs settle
 * before asserting. Robolectric does not deliver activity results, so receiveResult hands each one
 * back by hand.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.Phone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogCreatePdf
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.DocumentFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.FavouriteFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.RecentFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.setting.SettingFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission.AccessPermissionActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission.PermissionFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.rate.RatingDialog
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import com.google.android.play.core.review.testing.FakeReviewManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class HomeShellTest {

    /**
     * Same later-run marker as the other tests: KEY_FIRST_OPEN false, written with commit() before
     * start.
     */
    private fun laterRun(phone: Phone) =
        phone.app.getSharedPreferences("MyPref", 0).edit().putBoolean(PreferencesHelper.KEY_FIRST_OPEN, false).commit()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun bottomNavigationSwitchesTheTabs() {
        val phone = Phone()
        laterRun(phone)
        // Granted before start so the tabs open with storage access already allowed.
        phone.grantAllFilesAccess()
        val home = phone.start() as HomeActivity
        // The visible tab is the primary navigation fragment of this host's child manager.
        val host = home.supportFragmentManager.findFragmentById(R.id.containerFragment) as NavHostFragment
        val tabs = listOf(
            R.id.recentFragment to RecentFragment::class.java,
            R.id.favouriteFragment to FavouriteFragment::class.java,
            R.id.settingFragment to SettingFragment::class.java,
            R.id.documentFragment to DocumentFragment::class.java,
        )
        // Each id is selected and idled before checking, so the four tabs are checked one after
        // another on the same activity.
        for ((id, type) in tabs) {
            home.binding.bottomNavView.selectedItemId = id
            idle()
            assertEquals(type, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
            // HomeDestinationListener: the create button is hidden on Settings only
            assertEquals(id != R.id.settingFragment, home.binding.btnCreatePdf.visibility == View.VISIBLE)
        }
    }

    @Test
    fun createPdfAsksForEachMissingPermissionThenOpensTheDialog() {
        val phone = Phone()
        laterRun(phone)
        // No storage grant in this test, so both camera and storage are missing and both pages
        // appear.
        val home = phone.start() as HomeActivity
        // A tab's "grant" button asks Home to create a PDF (createPdfRequested), which goes through btnCreatePdf
        home.getHomeViewModel().createPdfRequested.value = true
        val access = phone.follow() as AccessPermissionActivity
        // Order matters: camera is page 0 and storage page 1, which currentPosition is checked
        // against below.
        assertEquals(listOf("CAMERA", "STORAGE"), access.permissionTypes)

        page(access).performClick()
        assertEquals(9292, shadowOf(access).lastRequestedPermission.requestCode)
        shadowOf(phone.app).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric never calls this callback, so the test grants the permission on the shadow
        // app and then calls it as the system would; the screen then advances to page 1.
        access.onRequestPermissionsResult(9292, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals(1, access.currentPosition)

        page(access).performClick()
        val settings = shadowOf(access).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        phone.grantAllFilesAccess()
        // The settings screen returns RESULT_CANCELED, yet the screen finishes with RESULT_OK, so
        // it decides by the actual grant, not by the result code.
        shadowOf(access).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertTrue(access.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(access).resultCode)

        // Feeding the access screen's result to Home is what opens the create dialog.
        shadowOf(home).receiveResult(access.intent, Activity.RESULT_OK, shadowOf(access).resultIntent)
        assertTrue(ShadowDialog.getLatestDialog() is DialogCreatePdf)
    }

    /** The "enable" row of the page shown. */
    private fun page(access: AccessPermissionActivity): View {
        // Idles first so the pager's fragments are attached; first() throws if no page matches the
        // current permission type.
        idle()
        val f = access.supportFragmentManager.fragments.filterIsInstance<PermissionFragment>()
            .first { it.arguments!!.getString("permission") == access.permissionTypes[access.currentPosition] }
        return f.binding.layoutEnable
    }

    @Test
    fun backShowsTheRatingPromptOnCountedLaunchesElseTheExitFlow() {
        val phone = Phone()
        laterRun(phone)
        val first = phone.start() as HomeActivity // launch 1
        // Launch 1 is a counted launch, so back shows the rating prompt instead of the exit
        // dialog.
        first.onBackPressed()
        val rating = ShadowDialog.getLatestDialog() as RatingDialog
        // Later closes Home without setting rated.
        rating.findViewById<View>(R.id.btnLater).performClick()
        assertTrue(first.isFinishing)
        assertFalse(phone.app.getSharedPreferences("data", 0).getBoolean("rated", false))

        // A second start counts as launch 2, where back goes to the exit dialog.
        val second = phone.start() as HomeActivity // launch 2
        second.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        assertFalse(exit is RatingDialog)
        exit.findViewById<TextView>(R.id.txtYes).performClick()
        assertTrue(second.isFinishing)
    }

    @Test
    fun movingTheStarsRecordsRatedOnlyWhenTheReviewFlowSucceeds() {
        val phone = Phone()
        laterRun(phone)
        val home = phone.start() as HomeActivity
        home.onBackPressed()
        val rating = ShadowDialog.getLatestDialog() as RatingDialog
        // Moving the stars starts a review request; the 30 seconds of looper time let it fail and
        // close the dialog.
        rating.ratingBar.rating = 4f // no Play Store on this phone: the request fails
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertFalse(rating.isShowing)
        assertFalse(phone.app.getSharedPreferences("data", 0).getBoolean("rated", false))

        val store = FakeReviewManager(home)
        // Calls the listener directly with a fake manager's successful task to cover the success
        // path, which writes rated after idle.
        HomeActivity.RatedAppListener.onReviewFlowResult(store, home, rating, false, store.requestReviewFlow())
        idle()
        assertTrue(phone.app.getSharedPreferences("data", 0).getBoolean("rated", false))
    }
}
