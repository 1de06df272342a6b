package com.pelveno.editor.viewer.pdfreader.pdfviewer.service

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class MyFirebaseMessagingServiceTest {
    @Test
    fun aPushMessageWhileInTheBackgroundPostsItsNotification() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The app is in the background, as when a push arrives with no screen open.
        val activityManager = context.getSystemService(ActivityManager::class.java)
        shadowOf(activityManager).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            pid = Process.myPid()
            processName = context.packageName
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
        // What Google Play services hands the app's messaging service for a notification message.
        val push = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("message_type", "gcm")
            .putExtra("google.message_id", "m-1")
            .putExtra("gcm.n.e", "1")
            .putExtra("gcm.n.title", "Your PDF is ready")
            .putExtra("gcm.n.body", "Tap to open it")
        // The SDK's receiver hands the message to the service's intent handler.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().handleIntent(push)

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val posted = notifications.allNotifications.single()
        assertEquals("Your PDF is ready", shadowOf(posted).contentTitle)
        assertEquals("Tap to open it", shadowOf(posted).contentText)
    }
}
