/*
 * Checks that the Remote Config defaults bundled in the app's XML turn on the language step and
 * the notifications. The test sets the defaults and calls fetchAndActivate. In the completion
 * listener it hands the notification JSON to NotificationHelper, as the app does. After the main
 * looper is idled, it reads flags from Remote Config and from the config the helper parsed.
 */
package com.nlbn.ads.notification

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class NotificationConfigDefaultsTest {

    /**
     * The splash's language step and AdsApplication's timed notifications rest on the in-app Remote
     * Config defaults: read as AdsApplication reads them, the notification config turns them on.
     */
    @Test
    fun inAppDefaultsTurnOnLanguageStepAndNotifications() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Stays false unless the listener runs and the task succeeded, so the first assert also
        // proves the listener ran.
        var fetched = false
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            fetched = task.isSuccessful
            // The helper parses the config only inside this listener, so getNotificationConfig
            // below holds these values only after the looper is idled.
            NotificationHelper.getInstance().initNotification(
                context, remoteConfig.getString("notification_config"), 130, Intent()
            )
        }
        // The completion listener is delivered on the main looper. Until it is idled, neither
        // fetched nor the helper's config is set.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fetched)
        assertTrue(remoteConfig.getBoolean("display_language"))
        assertEquals(15L, remoteConfig.getLong("cb_fetch_interval"))
        // The config comes from the helper's singleton, so it reflects the string passed to
        // initNotification in the listener.
        val config = NotificationHelper.getInstance().getNotificationConfig()
        assertTrue(config.getAfter30min().getEnableNotification())
        assertTrue(config.getAfter5min().getEnableNotification())
        assertTrue(config.isEnableHandleNewFile())
        assertEquals("Open", config.getNewFileDownloaded().getButtonText())
    }
}
