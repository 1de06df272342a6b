/*
 * Drives Home's Settings tab under Robolectric and checks each row: language opens the language
 * screen, share starts a wrapped send intent with a store link, policy starts a view intent, and
 * rate, once its dialog's rate button is pressed, stores the rated flag and hides the row. Each
 * click is matched against the next activity recorded as started, so the checks must follow the
 * clicks in order.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.setting

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.Phone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.language.LanguageActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.rate.RatingDialog
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class SettingTabTest {

    /**
     * Depth-first search: returns the first SettingFragment in fm, else the first one found in any
     * fragment's child manager, or null. The tab sits below the nav host's child manager, not
     * directly in Home's manager.
     */
    private fun find(fm: FragmentManager): SettingFragment? = fm.fragments.firstNotNullOfOrNull {
        it as? SettingFragment ?: find(it.childFragmentManager)
    }

    @Test
    fun eachEntryDoesWhatItSays() {
        val phone = Phone()
        // KEY_FIRST_OPEN false marks a later run. commit() writes synchronously, so the value is
        // stored before Home starts.
        phone.app.getSharedPreferences("MyPref", 0).edit().putBoolean(PreferencesHelper.KEY_FIRST_OPEN, false).commit()
        val home = phone.start() as HomeActivity
        home.binding.bottomNavView.selectedItemId = R.id.settingFragment
        // Drains the main looper so the navigation transaction commits before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = find(home.supportFragmentManager)!!
        // Each call pops one recorded start, so every click below must be followed by exactly one
        // started().
        val started = { shadowOf(home).nextStartedActivity }

        settings.binding.llLanguage.performClick()
        assertEquals(LanguageActivity::class.java.name, started().component!!.className)

        settings.binding.llShare.performClick()
        // The started intent only wraps the send intent, which sits in EXTRA_INTENT.
        val share = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com"))

        settings.binding.llPolicy.performClick()
        assertEquals(Intent.ACTION_VIEW, started().action)

        settings.binding.llRate.performClick()
        (ShadowDialog.getLatestDialog() as RatingDialog).rateButton.performClick()
        // The rated flag lives in the "data" preferences file, not in MyPref.
        assertTrue(home.getSharedPreferences("data", 0).getBoolean("rated", false))
        assertEquals(View.GONE, settings.binding.llRate.visibility)
    }
}
