package com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.activity

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.Phone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class NotificationSettingsTest {
    private val phone = Phone()

    /** The screen the system's notification settings page of the app links to. */
    private fun open(): SettingsActivity.SettingsFragment {
        val link = Intent(Intent.ACTION_MAIN).addCategory(android.app.Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES).setPackage(phone.app.packageName)
        val target = phone.app.packageManager.queryIntentActivities(link, 0).single().activityInfo
        val screen = phone.start(link.setClassName(target.packageName, target.name)) as SettingsActivity
        return screen.supportFragmentManager.findFragmentById(R.id.notify_settings_container) as SettingsActivity.SettingsFragment
    }

    /** Turning notifications on is kept; the screen then arms the ongoing notification and its repeating update. */
    @Test
    fun theNotificationSwitchIsKeptAndArmsTheOngoingNotification() {
        open().notificationPref.performClick()
        val settings = open()
        assertTrue(settings.notificationPref.isChecked)
        assertTrue(settings.immediatePref.isEnabled)

        val manager = phone.app.getSystemService(NotificationManager::class.java)
        val ongoing = shadowOf(manager).getNotification(12345)
        assertNotNull(manager.getNotificationChannel(ongoing.channelId))
        assertNotNull(shadowOf(phone.app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())

        settings.findPreference<androidx.preference.Preference>(settings.getString(R.string.preference_notification_settings))!!.performClick()
        val system = shadowOf(phone.app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.action)
        assertEquals(ongoing.channelId, system.getStringExtra(Settings.EXTRA_CHANNEL_ID))
    }
}
