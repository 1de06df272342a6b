/*
 * Checks that the ongoing notification set up from Home leads back to Home with the Word page
 * showing. Before start(), the test grants all-files access and clears the first-open flag in
 * "MyPref". It then runs the service that HomeActivity asked to start, through create() and
 * startCommand(), so the service posts notification 1 itself. The posted custom view is inflated
 * into a throwaway FrameLayout and its tv_word view is clicked. The screen the test follows to
 * must be HomeActivity carrying the "word" extra, with the Documents tab's pager on item 1.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.service

import android.app.NotificationManager
import android.view.View
import android.widget.FrameLayout
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.Phone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.DocumentFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ShortcutNotificationTest {
    /** Home posts the ongoing shortcut notification on its created channel; its Word button opens Home on the Word tab. */
    @Test
    fun theWordButtonOfTheOngoingNotificationOpensHomeOnTheWordTab() {
        val phone = Phone()
        phone.grantAllFilesAccess()
        phone.app.getSharedPreferences("MyPref", 0).edit().putBoolean(PreferencesHelper.KEY_FIRST_OPEN, false).commit()
        phone.start()
        // The service HomeActivity started runs as the system would run it.
        val started = shadowOf(phone.app).nextStartedService
        // nextStartedService supplies the exact intent that Home sent, so the service gets Home's
        // extras. startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(NotificationUpdateService::class.java, started).create().startCommand(0, 1)

        val manager = phone.app.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).getNotification(1)
        // The channel id carried by the notification must already exist in the manager.
        assertNotNull(manager.getNotificationChannel(posted.channelId))
        posted.contentView.apply(phone.app, FrameLayout(phone.app)).findViewById<View>(R.id.tv_word).performClick()

        val home = phone.follow() as HomeActivity
        assertEquals("word", home.intent.getStringExtra("function"))
        val tabs = home.supportFragmentManager.findFragmentById(R.id.containerFragment)!!
            .childFragmentManager.fragments.first() as DocumentFragment
        // Item 1 is the second page, which the other tab tests reach through the llWord header
        // after llPdf.
        assertEquals(1, tabs.binding.viewPager.currentItem)
    }
}
