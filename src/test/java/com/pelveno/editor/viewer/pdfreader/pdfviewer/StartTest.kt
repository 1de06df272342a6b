/*
 * Walks the app's start paths through Phone. A first run goes through the language choice and the
 * tutorial to home. A later run goes straight home. With notifications denied, either button of
 * the splash's prompt leads on to home. Each test seeds shared preferences before start, because
 * the splash picks its path from them. follow is used to reach the next screen that waits for the
 * user.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.language.LanguageActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash.SplashActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.tutorial.TutorialActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class StartTest {

    @Test
    fun firstRunPicksALanguageThenGoesThroughTheTutorialToHome() {
        val phone = Phone()
        val language = phone.start() as LanguageActivity
        val rows = language.binding.r
        // A RecyclerView creates row views only once it is measured and laid out. A 1080 by 4000
        // frame is tall enough for the French row to exist for row to find.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)
        val french = language.getString(R.string.language_france)
        // The confirm control p is hidden until a language is picked, and shown once one is.
        assertFalse(language.binding.p.isShown)
        row(rows, french).performClick()
        assertTrue(language.binding.p.isShown)
        language.binding.p.performClick()
        // Choosing French stores the code fr.
        assertEquals("fr", PreferencesHelper.getLanguage())

        val tutorial = phone.follow() as TutorialActivity
        // Four taps, each followed by a second of clock time, step through the tutorial to its
        // end. follow then reaches home.
        repeat(4) {
            tutorial.binding.u.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertTrue(phone.follow() is HomeActivity)
    }

    @Test
    fun laterRunGoesStraightHome() {
        val phone = Phone()
        // KEY_FIRST_OPEN set to false in MyPref marks a later run, so the splash skips the
        // language and tutorial screens.
        phone.app.getSharedPreferences("MyPref", 0).edit().putBoolean(PreferencesHelper.KEY_FIRST_OPEN, false).commit()
        assertTrue(phone.start() is HomeActivity)
    }

    @Test
    fun withNotificationsDeniedEitherButtonOfThePromptGoesOnHome() {
        val phone = Phone()
        phone.app.getSharedPreferences("MyPref", 0).edit().putBoolean(PreferencesHelper.KEY_FIRST_OPEN, false).commit()
        // Asked once before and refused: the splash shows its own prompt instead of the system's.
        phone.app.getSharedPreferences("prefs", 0).edit().putBoolean("notification_first_time", false).commit()
        shadowOf(phone.app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The splash's prompt is the most recent dialog shown after each start.
        fun prompt() = ShadowDialog.getLatestDialog() as AlertDialog

        phone.start() as SplashActivity
        // The negative button dismisses the prompt, and the app goes on to home.
        prompt().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertTrue(phone.follow() is HomeActivity)

        // The same Phone starts the app a second time to try the other button.
        val splash = phone.start() as SplashActivity
        prompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button opens the system's app-details settings page, recorded as the next
        // started activity.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(phone.app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The user comes back from the settings screen without turning notifications on.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null)
        // Even after the user comes back with notifications still off, the splash goes on to home.
        assertTrue(phone.follow() is HomeActivity)
    }

    /**
     * Returns the first laid-out row whose txtLanguage matches. first throws if no such row
     * exists.
     */
    private fun row(rows: RecyclerView, text: String): View =
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtLanguage).text == text }
}
