/*
 * Walks the permission screen: the camera row requests the camera permission and turns its switch
 * on, the all-files row opens the system settings page and the grant is noticed once it returns,
 * and Go opens Home exactly once. Robolectric delivers neither permission callbacks nor activity
 * results, so the test grants on the shadow app and delivers both itself.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.Phone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class PermissionScreenTest {

    @Test
    fun eachSwitchAsksForItsPermissionThenGoOpensHome() {
        val phone = Phone()
        // as CropAndSortActivity's Scan opens it when the camera is not allowed (the language
        // screen's route needs display_intro off, which the served remote-config defaults turn on)
        val screen = phone.start(Intent(phone.app, PermissionActivity::class.java).putExtra("WHERE", 99)) as PermissionActivity
        // The switch starts off because nothing is granted yet.
        assertFalse(screen.binding.switchCamera.isChecked)

        screen.binding.viewPermissionCamera.performClick()
        assertEquals(9292, shadowOf(screen).lastRequestedPermission.requestCode)
        shadowOf(phone.app).grantPermissions(Manifest.permission.CAMERA)
        // Called by hand after the shadow grant, as the system would after the dialog.
        screen.onRequestPermissionsResult(9292, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(screen.binding.switchCamera.isChecked)
        // After the camera grant the skip button reads Continue.
        assertEquals("Continue", screen.binding.btSkip.text.toString())

        screen.binding.viewPermissionAllFile.performClick()
        val settings = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        phone.grantAllFilesAccess()
        // A cancelled result still counts as granted here, so the screen checks the grant itself.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertTrue(SharePrefUtils.isPermissionGranted(screen))

        // Cleared so the next started activity can only come from Go.
        shadowOf(phone.app).clearNextStartedActivities()
        screen.binding.txtGo.performClick()
        // Two seconds of looper time run delayed posts, including any start of Home still pending
        // from the settings poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(HomeActivity::class.java.name, shadowOf(phone.app).nextStartedActivity.component!!.className)
        // the settings poll ends with Go, so Home opens once
        assertNull(shadowOf(phone.app).nextStartedActivity)
    }
}
