/*
 * Checks the after-5-minute, after-30-minute and recent notifications. After5MinWorker runs
 * through WorkManager. The two job services have onStartJob called directly with hand-built
 * JobParameters. Each posted notification is read back by its id for its title, its text and the
 * source extra on its tap intent. The second test clears the helper's launch intent, then checks
 * that the 30-minute notification still opens the app through the package's launch intent.
 */
package com.nlbn.ads.worker

import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.nlbn.ads.notification.NotificationHelper
import com.nlbn.ads.notification.NotificationHelperImpl
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class TimedNotificationsTest {

    /** What the system hands a job service for the job AdsApplication scheduled. */
    private fun job(id: Int, extras: PersistableBundle) =
        JobParameters(null, null, id, extras, null, null, 0, false, false, false, null, null, null)

    @Test
    fun afterFiveMinutesThirtyMinutesAndOnLeavingAScreenTheirNotificationsArePosted() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Gives the helper its parsed config and the NotificationActivity launch intent. The
        // expected titles below come from the default config.
        NotificationHelper.getInstance().initNotification(
            context, remoteConfig.getString("notification_config"), 130,
            Intent().setClassName(context, "com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.NotificationActivity")
        )
        // The shadow records every posted notification by id, which is how each one is read back
        // below.
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))

        // After5MinWorker, run by WorkManager (its 5-minute delay left out).
        val config = Configuration.Builder().build()
        // With this instance as the delegate, WorkManager.getInstance below returns it and runs
        // the worker on its executor thread. That is why the next step polls.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.Builder(After5MinWorker::class.java).build())
        idleUntil { manager.getNotification(NotificationHelperImpl.AFTER_5_MIN_APP_ID) != null }
        val after5 = manager.getNotification(NotificationHelperImpl.AFTER_5_MIN_APP_ID)!!
        assertEquals("Your documents are waiting", shadowOf(after5).contentTitle)
        // The extra tells NotificationActivity which notification opened it.
        assertEquals("OPEN_NOTIFICATION_FROM_AFTER_5MIN",
            shadowOf(after5.contentIntent).savedIntent.getStringExtra("INTENT_OPEN_NOTIFICATION_FROM"))

        // The after-30-minutes job (id 3004) and a special recent job (id 3006) with its extras.
        Robolectric.buildService(After30MinJobService::class.java).create().get()
            .onStartJob(job(3004, PersistableBundle()))
        // Read straight after onStartJob with no idling, so the job service posts within that
        // call.
        assertEquals("Read your documents",
            shadowOf(manager.getNotification(NotificationHelperImpl.AFTER_30_MIN_APP_ID)).contentTitle)

        // RecentJobService takes its title and content from the job's extras. The test checks that
        // both appear unchanged on the notification.
        val extras = PersistableBundle().apply {
            putString("title", "Finish signing")
            putString("content", "Your PDF is waiting for a signature")
        }
        Robolectric.buildService(RecentJobService::class.java).create().get().onStartJob(job(3006, extras))
        val recent = manager.getNotification(NotificationHelperImpl.RECENT_APP_ID)
        assertEquals("Finish signing", shadowOf(recent).contentTitle)
        assertEquals("Your PDF is waiting for a signature", shadowOf(recent).contentText)
        // The recent notification carries its own source value, which is the one
        // RecentNotificationTapTest feeds to NotificationActivity.
        assertEquals("OPEN_NOTIFICATION_FROM_RECENT",
            shadowOf(recent.contentIntent).savedIntent.getStringExtra("INTENT_OPEN_NOTIFICATION_FROM"))
    }

    @Test
    fun theThirtyMinuteNotificationOpensTheAppAlsoBeforeTheHelperIsInitialised() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Defaults are set, but no initNotification call follows, so the helper is left without a
        // launch intent.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        // The job's process is new: Remote Config has not answered, so initNotification has not run.
        (NotificationHelper.getInstance() as NotificationHelperImpl).launchIntent = null
        Robolectric.buildService(After30MinJobService::class.java).create().get()
            .onStartJob(job(3004, PersistableBundle()))
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java))
            .getNotification(NotificationHelperImpl.AFTER_30_MIN_APP_ID)
        val open = shadowOf(posted.contentIntent).savedIntent
        // With launchIntent null, the helper falls back to the package's launch intent. The
        // component is the launcher activity, while the extra still names the 30-minute source.
        assertEquals(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component, open.component)
        assertEquals("OPEN_NOTIFICATION_FROM_AFTER_30MIN", open.getStringExtra("INTENT_OPEN_NOTIFICATION_FROM"))
    }
}
