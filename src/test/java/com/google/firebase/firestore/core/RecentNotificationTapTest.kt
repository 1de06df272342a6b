/*
 * Checks what tapping the recent-file notification does. The test builds NotificationActivity with
 * the recent extra and drains the main looper. It then reads three effects: a stored preference
 * flag, the ad interval and the next activity started. Phone is built first so that its providers,
 * storage and notification permission are in place before the activity runs.
 */
package com.google.firebase.firestore.core

import android.content.Intent
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.Phone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.NotificationActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash.SplashActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsConfig
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class RecentNotificationTapTest {

    /** A tap on the "resume reading" notification copies the remote flags, then (no recent file) goes on to the splash. */
    @Test
    fun recentTapCopiesTheRemoteFlagsThenOpensTheSplash() {
        val phone = Phone()
        val tap = Intent(phone.app, NotificationActivity::class.java)
            .putExtra(NotificationActivity.INTENT_OPEN_NOTIFICATION_FROM, NotificationActivity.OPEN_NOTIFICATION_FROM_RECENT)
        Robolectric.buildActivity(NotificationActivity::class.java, tap).setup()
        // Idling runs whatever the activity posted to the main thread, so the checks below see its
        // finished state.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(PreferencesHelper.preferences.getBoolean("display_language", false))
        assertEquals(30, AdsConfig.intervalSeconds)
        // nextStartedActivity is the first activity the app asked to start. With no recent file to
        // open, it is the splash.
        assertEquals(SplashActivity::class.java.name, shadowOf(phone.app).nextStartedActivity.component!!.className)
    }
}
