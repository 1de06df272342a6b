/*
 * Runs as a started, unbound service that posts one ongoing notification built from a custom
 * layout with four shortcuts into the app. Each start with a non-null intent creates the
 * low-importance channel, builds the notification and posts it under id 1, so repeated starts
 * replace the same notification instead of stacking new ones. Tapping the body opens the splash
 * screen, while each shortcut opens the home screen with a "function" extra of pdf, word, excel or
 * ppt.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash.SplashActivity
import timber.log.Timber

@SuppressLint("RemoteViewLayout", "StaticFieldLeak")
class NotificationUpdateService : Service() {

    /**
     * Binding is not supported; the service works only through start commands.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Timber.tag("BatteryService").d("")
    }

    override fun onDestroy() {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart delivers a null intent, so the whole block is skipped and nothing is
        // posted until the service is started again with an intent.
        intent?.let {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            val id = "pdf_reader_high_update"
            val name: CharSequence = id

            val importance = NotificationManager.IMPORTANCE_LOW
            // Creating a channel that already exists does not change its importance, so later
            // edits to these settings will not reach installs that already have the channel.
            val channel = NotificationChannel(id, name, importance)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.enableLights(false)
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)

            val collapsedView = RemoteViews(packageName, R.layout.notification_update_layout)

            val splashIntent = Intent(this, SplashActivity::class.java)
            // NEW_TASK plus CLEAR_TASK makes a tap on the notification body start the app afresh
            // from the splash screen in a new task.
            splashIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                splashIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val intentPdf = Intent(this, HomeActivity::class.java)
            intentPdf.putExtra("function", "pdf")
            // The four HomeActivity intents differ only by their extra, and extras do not count
            // toward PendingIntent matching, so request codes 1 to 4 keep them apart; reusing a
            // code would let FLAG_UPDATE_CURRENT overwrite an earlier shortcut's extra.
            val pendingIntentPdf = PendingIntent.getActivity(
                this,
                1,
                intentPdf,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            collapsedView.setOnClickPendingIntent(R.id.tv_pdf, pendingIntentPdf)

            val intentWord = Intent(this, HomeActivity::class.java)
            intentWord.putExtra("function", "word")
            val pendingIntentWord = PendingIntent.getActivity(
                this,
                2,
                intentWord,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            collapsedView.setOnClickPendingIntent(R.id.tv_word, pendingIntentWord)

            val intentExcel = Intent(this, HomeActivity::class.java)
            intentExcel.putExtra("function", "excel")
            val pendingIntentExcel = PendingIntent.getActivity(
                this,
                3,
                intentExcel,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            collapsedView.setOnClickPendingIntent(R.id.tv_excel, pendingIntentExcel)

            val intentPpt = Intent(this, HomeActivity::class.java)
            intentPpt.putExtra("function", "ppt")
            val pendingIntentPpt = PendingIntent.getActivity(
                this,
                4,
                intentPpt,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            collapsedView.setOnClickPendingIntent(R.id.tv_ppt, pendingIntentPpt)

            // Priority is ignored where channels are used, so the channel's low importance decides
            // how it alerts. Ongoing without auto-cancel keeps the notification pinned after taps.
            val builder: androidx.core.app.NotificationCompat.Builder =
                androidx.core.app.NotificationCompat.Builder(this, id)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setCustomContentView(collapsedView)
                    .setColor(Color.WHITE)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .setShowWhen(false)
                    .setChannelId(id)
                    .setSound(null)
                    .setAutoCancel(false)

            val notification = builder.build()
            // Clearing defaults and sound after build removes any default sound, vibration or
            // lights left on the built notification.
            notification.defaults = 0
            notification.sound = null

            // Reusing the collapsed views means the expanded notification shows the same four
            // shortcuts.
            notification.bigContentView = collapsedView

            // The fixed id 1 makes each start replace the existing notification.
            notificationManager.notify(1, notification)
        }
        return START_STICKY
    }

    companion object {
        private val FILTER = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    }
}
