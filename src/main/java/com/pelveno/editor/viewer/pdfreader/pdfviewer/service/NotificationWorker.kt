/*
 * Runs as a long-lived foreground WorkManager job that watches the whole external storage tree and
 * posts a tap-to-open notification when a new PDF or screenshot image appears. doWork posts the
 * ongoing foreground notification. It then builds a RecursiveFileObserver rooted at the storage
 * directory, attaches a NotificationWorkerFileObserverListener, and blocks its worker thread in a
 * sleep loop until the job is stopped. The listener calls back into the companion's
 * showNotification and passes this worker, so the call can read openPdfCode, openScreenshotCode
 * and the context. Watching ends in doWork's finally block and again in onStopped.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Environment
import android.os.FileObserver
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.extractFileName
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash.SplashActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils
import java.io.File

class NotificationWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * Held in a field so onStopped can stop the same observer that doWork started; it is null
     * until doWork runs.
     */
    private var fileObserver: RecursiveFileObserver? = null

    override fun doWork(): Result {
        AppUtils.applySavedLanguage(applicationContext)
        AppUtils.applySavedLanguage(context)
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel must exist before the builder below posts on it; creating it again on a
        // later run with the same id does not fail.
        val channel = NotificationChannel(
            "FileObserverChannel", "File Observer Service", NotificationManager.IMPORTANCE_LOW
        )
        notificationManager.createNotificationChannel(channel)
        val notification = NotificationCompat.Builder(applicationContext, "FileObserverChannel")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOngoing(true)
            .build()
        // Long-running work under this ongoing notification, so the system does not stop the
        // watching when the background execution window ends.
        setForegroundAsync(ForegroundInfo(3, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC))
        // Root of the watched tree; every directory found below it at start gets its own observer.
        val path = Environment.getExternalStorageDirectory().toString()
        val sdDir = File(path)
        val filePath = sdDir.absolutePath
        val notificationWorkerFileObserverListener = NotificationWorkerFileObserverListener(this)
        // The constructor already takes the path and mask, and the apply block sets them again
        // before attaching the listener; startWatching comes last so the listener is in place
        // before events arrive.
        fileObserver = RecursiveFileObserver(
            filePath, FileObserver.ALL_EVENTS
        ).apply {
            this.path = filePath
            eventMask = FileObserver.ALL_EVENTS
            listener = notificationWorkerFileObserverListener
            startWatching()
        }
        // Polls isStopped every 5000 ms to keep the job alive; an interrupt during sleep counts as
        // a normal end, and in every case finally stops the observers.
        return try {
            while (!isStopped) {
                Thread.sleep(5000)
            }
            Result.success()
        } catch (e: InterruptedException) {
            Result.success()
        } finally {
            fileObserver?.stopWatching()
        }
    }

    /**
     * May run while doWork is still sleeping; stopWatching returns at once when observers is
     * already null, so the second call from doWork's finally does nothing.
     */
    override fun onStopped() {
        super.onStopped()
        fileObserver?.stopWatching()
    }

    /**
     * Codes the listener passes to showNotification; only openPdfCode is compared there, and any
     * other value is treated as a screenshot.
     */
    val openPdfCode = 1001
    val openScreenshotCode = 1002

    companion object {
        /**
         * Posts a high-importance notification for one new file and runs on the observer's thread
         * for each matching event. Every call uses notification id 2, so a newer file replaces the
         * previous notification instead of stacking.
         */
        fun showNotification(worker: NotificationWorker, context: Context, title: String, code: Int, filePath: String?) {
            AppUtils.applySavedLanguage(context)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId = "notification_channel"
            val channelName = "CallerID"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            notificationManager.createNotificationChannel(notificationChannel)

            // Intent triggered by tapping the notification body
            val openFileIntent = Intent(context, SplashActivity::class.java)
            // The file path becomes the intent data so SplashActivity can find the file; a null
            // path leaves the data null.
            openFileIntent.data = filePath?.toUri()
            // Example: openPdfCode (1001) gives the PDF marker, while 1002 or any other value
            // gives the screenshot marker.
            if (code == worker.openPdfCode) {
                openFileIntent.putExtra("OPEN_NOTI_FROM", "OPEN_NOTIFICATION_FROM_OPEN_PDF")
            } else {
                openFileIntent.putExtra("OPEN_NOTI_FROM", "OPEN_NOTIFICATION_FROM_OPEN_SCREENSHOT")
            }
            // Shared by the custom layout's open button and the notification body, so both lead to
            // the same screen.
            val openFilePendingIntent = PendingIntent.getActivity(context, 0, openFileIntent, PendingIntent.FLAG_IMMUTABLE)

            // Custom collapsed layout with an open button
            val collapseView = RemoteViews(context.packageName, R.layout.collapse_notification_new_file)
            collapseView.setTextViewText(R.id.tv_title, title)
            // A null path leaves the file name line of the custom layout blank.
            val fileName = filePath?.let { it.extractFileName() } ?: ""
            collapseView.setTextViewText(R.id.tv_file_name, fileName)
            collapseView.setOnClickPendingIntent(R.id.btn_open, openFilePendingIntent)

            val notification = NotificationCompat.Builder(context, channelId).apply {
                setContentTitle(title)
                setContentText(filePath?.let { it.extractFileName() }.toString())
                setContentIntent(openFilePendingIntent)
                setSmallIcon(R.mipmap.ic_launcher)
                setCustomContentView(collapseView)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                // setAutoCancel removes the notification once it is tapped.
                setAutoCancel(true)
            }.build()

            notificationManager.notify(2, notification)
        }
    }
}
