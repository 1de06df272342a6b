/*
 * Tests the notification settings screen that the system's app-notification page links to. open
 * resolves the one activity declared for the notification-preferences category, starts it through
 * Phone and returns its SettingsFragment. The first test turns notifications on through the
 * permission request, checks the dependent switches, the ongoing notification, the alarm and the
 * link to channel settings, then turns notifications off. The second takes away the BATTERY_STATS
 * request and follows the explanation dialogs until a retry turns "time remaining" on.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.activity

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.Phone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class NotificationSettingsTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own Phone, storage root
     * and granted notification permission.
     */
    private val phone = Phone()

    /** The screen the system's notification settings page of the app links to. */
    private fun open(): SettingsActivity.SettingsFragment {
        // The intent the system's settings page sends: the main action, the
        // notification-preferences category and this package.
        val link = Intent(Intent.ACTION_MAIN).addCategory(android.app.Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES).setPackage(phone.app.packageName)
        // single fails the test unless exactly one activity answers the intent.
        val target = phone.app.packageManager.queryIntentActivities(link, 0).single().activityInfo
        // Setting the class name gives the intent the explicit component that Phone's launch needs
        // to load the activity class.
        val screen = phone.start(link.setClassName(target.packageName, target.name)) as SettingsActivity
        return screen.supportFragmentManager.findFragmentById(R.id.notify_settings_container) as SettingsActivity.SettingsFragment
    }

    /**
     * Turning notifications on asks for the permission; granting it enables the other switches and arms the ongoing
     * notification and its repeating update. Turning it off disables them again.
     */
    @Test
    fun theNotificationSwitchAsksForThePermissionAndEnablesTheOthers() {
        // Denied first, so turning the switch on has to ask for the permission.
        shadowOf(phone.app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val settings = open()
        // The dependent switches stay disabled while notifications are off.
        assertFalse(settings.immediatePref.isEnabled)
        settings.notificationPref.performClick()
        val screen = settings.requireActivity()
        // The activity shadow records the last permission request, giving its request code and the
        // permissions asked for.
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Granted before the result is delivered, so the permission state agrees with the grant
        // the result reports.
        shadowOf(phone.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(settings.notificationPref.isChecked)
        assertTrue(settings.immediatePref.isEnabled && settings.fahrenheitPref.isEnabled && settings.timeRemainingPref.isEnabled)

        val manager = phone.app.getSystemService(NotificationManager::class.java)
        // The ongoing notification is read under id 12345. Its channel must exist for the
        // channel-settings link checked below.
        val ongoing = shadowOf(manager).getNotification(12345)
        assertNotNull(manager.getNotificationChannel(ongoing.channelId))
        // A scheduled alarm shows that the repeating update was armed along with the notification.
        assertNotNull(shadowOf(phone.app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())

        settings.findPreference<androidx.preference.Preference>(settings.getString(R.string.preference_notification_settings))!!.performClick()
        val system = shadowOf(phone.app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.action)
        // The system link targets the ongoing notification's channel.
        assertEquals(ongoing.channelId, system.getStringExtra(Settings.EXTRA_CHANNEL_ID))

        // A second click turns notifications off.
        settings.notificationPref.performClick()
        assertFalse(settings.notificationPref.isChecked)
        assertFalse(settings.immediatePref.isEnabled || settings.fahrenheitPref.isEnabled || settings.timeRemainingPref.isEnabled)
    }

    /**
     * Without BATTERY_STATS (granted only over adb) "time remaining" stays off and a dialog explains how to grant it;
     * once it is granted, "Try again" turns the switch on.
     */
    @Test
    fun timeRemainingWithoutBatteryStatsExplainsHowToGrantIt() {
        // The mutable package info lets the test edit the requested permissions in place.
        val packageInfo = shadowOf(phone.app.packageManager).getInternalMutablePackageInfo(phone.app.packageName)
        // Robolectric's package manager grants what the manifest requests: "not held" is the request taken away.
        val batteryStats = packageInfo.requestedPermissions!!.indexOf("android.permission.BATTERY_STATS")
        // Nulling the entry instead of removing it keeps the array's length and index, so the
        // request can be put back at the same slot later.
        packageInfo.requestedPermissions!![batteryStats] = null
        val settings = open()
        settings.notificationPref.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        settings.timeRemainingPref.performClick()
        // The dialog appears after the permission check, so the test polls for it.
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(settings.timeRemainingPref.isChecked)

        // The neutral button leads to a second dialog, dialogTwo, which shows the adb command.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.dialogTwo.dialog.isShowing)
        val command = settings.getString(R.string.format_command, phone.app.packageName, "android.permission.BATTERY_STATS")
        // The command is formatted from the package name and the permission, and it ends the
        // message.
        assertTrue(settings.dialogTwo.messageView.text.endsWith(command))

        packageInfo.requestedPermissions!![batteryStats] = "android.permission.BATTERY_STATS"
        // With the request restored, the negative button (the retry) checks again, and this time
        // the switch turns on.
        settings.dialogTwo.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.timeRemainingPref.isChecked)
    }
}
