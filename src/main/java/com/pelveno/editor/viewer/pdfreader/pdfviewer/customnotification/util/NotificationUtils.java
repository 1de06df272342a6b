/*
 * Builds, posts and reschedules one ongoing notification that opens the splash screen.
 * scheduleUpdates posts the notification immediately, then replaces any earlier alarm with a
 * repeating one that broadcasts UPDATE_ACTION to NotificationBroadcastReceiver about every minute.
 * buildNotification creates the channel on first use, using the app_name string for both its id
 * and name, which is the id the settings screen opens. Every post uses id 12345, so later posts
 * replace the shown notification.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.util;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.receiver.NotificationBroadcastReceiver;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash.SplashActivity;

public abstract class NotificationUtils {

    public static boolean canPostNotifications(Context context) {
        // Below API 33 notifications need no runtime permission, so the check only runs on newer
        // releases.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat
                .checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public static void scheduleUpdates(Context context){
        // Posting first makes the notification appear at once instead of after the first alarm.
        showNotification(context);

        AlarmManager alarmManager = ContextCompat.getSystemService(context, AlarmManager.class);

        if (alarmManager != null) {
            AlarmManager alarmManager2 = ContextCompat.getSystemService(context, AlarmManager.class);
            if (alarmManager2 != null) {
                // The cancel uses the same request code 123, receiver and action as the alarm set
                // below, so the PendingIntents match and any earlier schedule is removed before a
                // new one is set.
                alarmManager2.cancel(PendingIntent.getBroadcast(context, 123,
                        new Intent(context, NotificationBroadcastReceiver.class)
                                .setAction(NotificationBroadcastReceiver.UPDATE_ACTION),
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }

            // ELAPSED_REALTIME does not wake the device, and inexact repeating lets the system
            // batch the alarm, so a 60000 ms interval is about a minute, not exact; the first
            // alarm comes one interval after this call.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 60000L,
                    60000L,
                    PendingIntent.getBroadcast(context, 123,
                            new Intent(context, NotificationBroadcastReceiver.class)
                                    .setAction(NotificationBroadcastReceiver.UPDATE_ACTION),
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }

    public static void showNotification(Context context) {
        NotificationManager notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);

        if (notificationManager != null) {
            // The fixed id 12345 makes each call update the one notification rather than add
            // another.
            notificationManager.notify(12345, buildNotification(context));
        }
    }

    public static Notification buildNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);

            if (notificationManager != null) {
                // The channel is created only when missing; id and name are both app_name, and it
                // is set to minimum importance, no lights or vibration, and hidden on the lock
                // screen.
                if (notificationManager.getNotificationChannel(context.getString(R.string.app_name)) == null) {
                    NotificationChannel notificationChannel = new NotificationChannel(context.getString(R.string.app_name),
                            context.getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_MIN);

                    notificationChannel.setDescription(
                            context.getString(R.string.notification_channel_description));
                    notificationChannel.enableLights(false);
                    notificationChannel.enableVibration(false);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

                    NotificationManager notificationManager2 = ContextCompat.getSystemService(context, NotificationManager.class);
                    if (notificationManager2 != null) {
                        notificationManager2.createNotificationChannel(notificationChannel);
                    }
                }
            }
        }

        // A tap starts SplashActivity in a fresh task, clearing any existing one, with
        // DISMISS_NOTIFICATION set to true.
        Intent launchIntent = new Intent(context, SplashActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("DISMISS_NOTIFICATION", true);

        PendingIntent pendingIntent;
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds and
        // refreshes its extras.
        pendingIntent = PendingIntent.getActivity(context, 0, launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a notification needs a channel id to be shown; it must match the channel
            // created above.
            builder = new Notification.Builder(context, context.getString(R.string.app_name));
        } else {
            builder = new Notification.Builder(context);
        }
        // Ongoing keeps the user from swiping it away, and no timestamp is shown.
        builder.setContentIntent(pendingIntent)
                .setOngoing(true)
                .setShowWhen(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31, if this notification backs a foreground service it is shown right away
            // instead of after the system's usual delay.
            builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
        }

        builder.setSmallIcon(R.mipmap.ic_launcher_round);

        return builder.build();
    }
}
