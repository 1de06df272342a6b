/*
 * Drives two workers through a real WorkManager instance under Robolectric and reads what they
 * post. The first test initialises NotificationHelper from the defaults and creates Download and
 * Pictures under Phone's storage root. It then enqueues FileObserverWorker, waits for its own
 * notification, and writes a PDF and then a screenshot, checking the new-file notification's texts
 * and tap intent each time. The second test checks that NotificationWorker runs in the foreground.
 * posted waits for a notification by id, and texts reads its expanded layout.
 */
package com.nlbn.ads.worker

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.nlbn.ads.notification.NotificationHelper
import com.nlbn.ads.notification.NotificationHelperImpl
import com.pelveno.editor.viewer.pdfreader.pdfviewer.Phone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.idleUntil
import com.pelveno.editor.viewer.pdfreader.pdfviewer.service.NotificationWorker
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class FileObserverWorkerTest {

    /**
     * Polls for up to ten seconds through idleUntil, then returns the notification with that id,
     * or null if none was posted in time.
     */
    private fun posted(manager: NotificationManager, id: Int): Notification? {
        idleUntil { shadowOf(manager).getNotification(id) != null }
        return shadowOf(manager).getNotification(id)
    }

    private fun texts(context: Context, notification: Notification): List<String> {
        // Inflates the expanded RemoteViews into a throwaway parent, so the title, file name and
        // button text can be read as they would be shown.
        val view = notification.bigContentView.apply(context, FrameLayout(context))
        return listOf(R.id.tv_title, R.id.tv_file_name, R.id.btn_open)
            .map { view.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun aNewPdfAndANewScreenshotPostTheirNotifications() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // As AdsApplication does once Remote Config is in: the notifications open NotificationActivity.
        NotificationHelper.getInstance().initNotification(
            context, remoteConfig.getString("notification_config"), 130,
            Intent().setClassName(context, "com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.NotificationActivity")
        )
        // Phone must be created before the storage root is read, because it points the external
        // storage directory at the folder this test writes into.
        Phone()
        val root = Environment.getExternalStorageDirectory()
        File(root, "Download").mkdirs()
        File(root, "Pictures").mkdirs()
        val config = Configuration.Builder().build()
        // With this instance installed as the delegate, WorkManager.getInstance below returns it,
        // and the worker runs on its task executor.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(OneTimeWorkRequest.Builder(FileObserverWorker::class.java).build())
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // The worker's own "Monitoring Files" notification comes just before it starts watching.
        assertNotNull(posted(manager, 1001))
        // Notification 1001 is posted just before watching begins, so this pause gives the
        // observer time to register before the file is written.
        Thread.sleep(500)

        // The file is written only after the watcher is up, so its creation is an event the
        // observer can see.
        File(root, "Download/report.pdf").writeText("%PDF-1.4")
        val pdf = posted(manager, NotificationHelperImpl.NEW_FILE_APP_ID)!!
        assertEquals(listOf("You have a new PDF file", "report.pdf", "Open"), texts(context, pdf))
        // savedIntent is the intent wrapped by the notification's PendingIntent. Its extra names
        // the source, and its data is the new file's path.
        val open = shadowOf(pdf.contentIntent).savedIntent
        assertEquals("OPEN_NOTIFICATION_FROM_OPEN_PDF", open.getStringExtra("INTENT_OPEN_NOTIFICATION_FROM"))
        assertEquals(File(root, "Download/report.pdf").path, open.data!!.path)

        // Both files use NEW_FILE_APP_ID. Clearing makes posted wait for the screenshot's
        // notification instead of returning the PDF one at once.
        manager.cancelAll()
        // A single byte is enough content. The name and the Pictures folder are what the expected
        // screenshot texts rest on.
        File(root, "Pictures/Screenshot_2026.png").writeBytes(byteArrayOf(1))
        val shot = posted(manager, NotificationHelperImpl.NEW_FILE_APP_ID)!!
        assertEquals(listOf("You have a new screenshot", "Screenshot_2026.png", "View"), texts(context, shot))
        // Stops the watcher so its work does not run past the test.
        workManager.cancelAllWork()
    }

    @Test
    fun theAppsFileWatcherRunsAsForegroundWorkUnderItsOngoingNotification() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Phone()
        // As the splash does before it enqueues the watcher.
        PreferencesHelper.preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val config = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(OneTimeWorkRequest.Builder(NotificationWorker::class.java).build())
        // When the worker goes foreground, WorkManager asks to start its foreground service. The
        // test polls until that start request is recorded.
        idleUntil { shadowOf(context).peekNextStartedService() != null }
        // The system starts WorkManager's foreground service, which takes the worker's notification.
        val service = Robolectric.buildService(SystemForegroundService::class.java, shadowOf(context).nextStartedService)
            .create().startCommand(0, 1).get()
        // FLAG_ONGOING_EVENT marks the notification as ongoing, which is what keeps it up while
        // the watcher runs.
        assertTrue(shadowOf(service).lastForegroundNotification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        workManager.cancelAllWork()
    }
}
