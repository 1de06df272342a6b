/*
 * Builds and posts the app's notifications from a NotificationConfig parsed out of a JSON string.
 * initNotification stores the config and a launch intent; the show methods check that their
 * attribute is present and enabled (showRecentSpecial skips this), create their channel and tag
 * the shared launch intent with an INTENT_OPEN_NOTIFICATION_FROM extra. Some also set a file URI
 * as its data, and each wraps the intent in an immutable PendingIntent with request code 0 and
 * posts it under a fixed id. showAfter30MinNotification alone works without init: it parses the
 * notification_config value from Firebase Remote Config and falls back to the package's launch
 * intent.
 */
package com.nlbn.ads.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class NotificationHelperImpl extends NotificationHelper {

    /**
     * Each channel id doubles as its user-visible name; the downloaded-file and screenshot
     * notifications share this channel.
     */
    public static final String CHANNEL_NEW_FILE_NOTIFICATION = "new_file_notification_channel";
    /**
     * Used by the recent, special recent, 5-minute and 30-minute notifications.
     */
    public static final String CHANNEL_RECENT_NOTIFICATION = "recent_notification_channel";
    /**
     * Posting with an id already on screen replaces that notification: recent and special recent
     * share 544, and downloaded-file and screenshot share 545.
     */
    public static final int RECENT_APP_ID = 544;
    public static final int NEW_FILE_APP_ID = 545;
    public static final int AFTER_5_MIN_APP_ID = 546;
    public static final int AFTER_30_MIN_APP_ID = 547;
    /**
     * Null until initNotification or the 30-minute fallback parses something; while it is null,
     * the other show methods return early.
     */
    public NotificationConfig config;
    /**
     * Single Intent shared by every show method; each call overwrites its
     * INTENT_OPEN_NOTIFICATION_FROM extra, and no method here clears a data URI once set, so later
     * notifications carry the last one.
     */
    public Intent launchIntent;
    /**
     * Read only by the two recent notifications, which parse it into the intent's data.
     */
    public String currentPathFile;
    /**
     * Filled lazily by NotificationHelper.getInstance.
     */
    public static NotificationHelperImpl instance;

    @Override
    public final void initNotification(Context context, String config, int versionCode, Intent launchIntent) {
        Gson gson = new Gson();
        // Gson yields null for a null or empty string, so a blank config makes every show method
        // except the 30-minute one return early; malformed JSON throws JsonSyntaxException.
        this.config = gson.fromJson(config, NotificationConfig.class);
        this.launchIntent = launchIntent;
    }

    @Override
    public final void setCurrentPathFile(String currentPathFile) {
        this.currentPathFile = currentPathFile;
    }

    @Override
    public final void showRecentAppNotification(Context context) {
        // Any missing input or a disabled recent attribute returns silently, with nothing posted
        // and no error.
        if (context == null) return;
        if (config == null) return;
        if (config.getRecent() == null) return;
        if (!config.getRecent().getEnableNotification()) return;
        if (launchIntent == null) return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not duplicate it, so this runs on every
        // call.
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_RECENT_NOTIFICATION, CHANNEL_RECENT_NOTIFICATION,
                NotificationManager.IMPORTANCE_HIGH));

        // Tells the opened activity which notification launched it; the same key takes a different
        // value in each show method.
        launchIntent.putExtra("INTENT_OPEN_NOTIFICATION_FROM", "OPEN_NOTIFICATION_FROM_RECENT");

        // A null path keeps whatever data an earlier call left on the intent.
        if (currentPathFile != null) {
            Uri uri = Uri.parse(currentPathFile);
            launchIntent.setData(uri);
        }
        // Android 12 and later require a mutability flag on every PendingIntent; all notifications
        // here use request code 0, so FLAG_UPDATE_CURRENT gives the shared one the latest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Title and text come from the recent attribute; auto-cancel removes the notification once
        // tapped.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_RECENT_NOTIFICATION)
                .setContentTitle(config.getRecent().getTitle())
                .setSmallIcon(R.drawable.ic_notification_small)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentText(config.getRecent().getContent());
        notificationManager.notify(RECENT_APP_ID, mBuilder.build());
    }

    /**
     * Like the recent notification but without the attribute checks: the caller's text is shown
     * under RECENT_APP_ID, replacing any recent notification and being replaced by the next one.
     */
    @Override
    public final void showRecentSpecial(Context context, String title, String content) {
        if (context == null) return;
        if (config == null) return;
        if (launchIntent == null) return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_RECENT_NOTIFICATION, CHANNEL_RECENT_NOTIFICATION,
                NotificationManager.IMPORTANCE_HIGH));

        // Uses the same tag as showRecentAppNotification, so through this extra the opened
        // activity sees the two alike.
        launchIntent.putExtra("INTENT_OPEN_NOTIFICATION_FROM", "OPEN_NOTIFICATION_FROM_RECENT");

        if (currentPathFile != null) {
            Uri uri = Uri.parse(currentPathFile);
            launchIntent.setData(uri);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_RECENT_NOTIFICATION)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentText(content);
        notificationManager.notify(RECENT_APP_ID, mBuilder.build());
    }

    @Override
    public final void showNewFileDownloadedNotification(Context context, String pathFile) {
        if (context == null) return;
        if (config == null) return;
        if (config.getNewFileDownloaded() == null) return;
        if (!config.getNewFileDownloaded().getEnableNotification()) return;
        if (launchIntent == null) return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_NEW_FILE_NOTIFICATION, CHANNEL_NEW_FILE_NOTIFICATION,
                NotificationManager.IMPORTANCE_HIGH));

        // Data comes from the caller's path rather than currentPathFile; a null path keeps the
        // previous data.
        if (pathFile != null) {
            launchIntent.setData(Uri.parse(pathFile));
        }
        launchIntent.putExtra("INTENT_OPEN_NOTIFICATION_FROM", "OPEN_NOTIFICATION_FROM_OPEN_PDF");


        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        String title = config.getNewFileDownloaded().getTitle();
        // Both custom layouts get the same title, file name, button text and click intent.
        RemoteViews collapsedView = new RemoteViews(context.getPackageName(), R.layout.collapse_notification_new_file);
        collapsedView.setTextViewText(R.id.tv_title, title);
        // Shows the last path segment: "/storage/Download/a.pdf" gives "a.pdf"; with no slash,
        // lastIndexOf is -1 and substring(0) keeps the whole string; a null or empty path shows
        // nothing.
        collapsedView.setTextViewText(R.id.tv_file_name, pathFile != null && !pathFile.isEmpty() ? pathFile.substring(pathFile.lastIndexOf("/") + 1) : "");
        collapsedView.setTextViewText(R.id.btn_open, config.getNewFileDownloaded().getButtonText());
        // The button fires the same PendingIntent as a tap on the notification body.
        collapsedView.setOnClickPendingIntent(R.id.btn_open, pendingIntent);

        RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.content_notification_new_file);
        expandedView.setTextViewText(R.id.tv_title, title);
        expandedView.setTextViewText(R.id.tv_file_name, pathFile != null && !pathFile.isEmpty() ? pathFile.substring(pathFile.lastIndexOf("/") + 1) : "");
        expandedView.setTextViewText(R.id.btn_open, config.getNewFileDownloaded().getButtonText());
        expandedView.setOnClickPendingIntent(R.id.btn_open, pendingIntent);

        // Custom views only, with no setContentTitle, so all visible text comes from the
        // RemoteViews layouts.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_NEW_FILE_NOTIFICATION)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setCustomContentView(expandedView)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // style expand collapset
        mBuilder.setCustomBigContentView(collapsedView);
        notificationManager.notify(NEW_FILE_APP_ID, mBuilder.build());
    }

    /**
     * Same flow as the downloaded-file notification, using the screen_shot attribute and a
     * screenshot tag; because both share id 545, each replaces the other.
     */
    @Override
    public final void showNewScreenshotNotification(Context context, String pathFile) {
        if (context == null) return;
        if (config == null) return;
        if (config.getScreenShoot() == null) return;
        if (!config.getScreenShoot().getEnableNotification()) return;
        if (launchIntent == null) return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_NEW_FILE_NOTIFICATION, CHANNEL_NEW_FILE_NOTIFICATION,
                NotificationManager.IMPORTANCE_HIGH));

        if (pathFile != null) {
            launchIntent.setData(Uri.parse(pathFile));
        }
        // Screenshot tag; the data URI is the screenshot path when one is given.
        launchIntent.putExtra("INTENT_OPEN_NOTIFICATION_FROM", "OPEN_NOTIFICATION_FROM_OPEN_SCREENSHOT");

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        String title = config.getScreenShoot().getTitle();
        RemoteViews collapsedView = new RemoteViews(context.getPackageName(), R.layout.collapse_notification_new_file);
        collapsedView.setTextViewText(R.id.tv_title, title);
        collapsedView.setTextViewText(R.id.tv_file_name, pathFile != null && !pathFile.isEmpty() ? pathFile.substring(pathFile.lastIndexOf("/") + 1) : "");
        collapsedView.setTextViewText(R.id.btn_open, config.getScreenShoot().getButtonText());
        collapsedView.setOnClickPendingIntent(R.id.btn_open, pendingIntent);

        RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.content_notification_new_file);
        expandedView.setTextViewText(R.id.tv_title, title);
        expandedView.setTextViewText(R.id.tv_file_name, pathFile != null && !pathFile.isEmpty() ? pathFile.substring(pathFile.lastIndexOf("/") + 1) : "");
        expandedView.setTextViewText(R.id.btn_open, config.getScreenShoot().getButtonText());
        expandedView.setOnClickPendingIntent(R.id.btn_open, pendingIntent);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_NEW_FILE_NOTIFICATION)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setCustomContentView(expandedView)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // style expand collapset
        mBuilder.setCustomBigContentView(collapsedView);

        notificationManager.notify(NEW_FILE_APP_ID, mBuilder.build());
    }

    /**
     * Plain-text notification from the after_5min attribute; it sets no data, so the intent keeps
     * any URI an earlier call left.
     */
    @Override
    public final void showAfter5MinNotification(Context context) {
        if (context == null) return;
        if (config == null) return;
        if (config.getAfter5min() == null) return;
        if (!config.getAfter5min().getEnableNotification()) return;
        if (launchIntent == null) return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_RECENT_NOTIFICATION, CHANNEL_RECENT_NOTIFICATION,
                NotificationManager.IMPORTANCE_HIGH));

        launchIntent.putExtra("INTENT_OPEN_NOTIFICATION_FROM", "OPEN_NOTIFICATION_FROM_AFTER_5MIN");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_RECENT_NOTIFICATION)
                .setContentTitle(config.getAfter5min().getTitle())
                .setSmallIcon(R.drawable.ic_notification_small)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentText(config.getAfter5min().getContent());
        notificationManager.notify(AFTER_5_MIN_APP_ID, mBuilder.build());
    }

    @Override
    public final void showAfter30MinNotification(Context context) {
        if (context == null) return;
        // Reached when init never ran or parsed nothing: parses the notification_config remote
        // value and keeps it in config, so later calls to every show method reuse it.
        if (config == null) {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            String notificationConfig = remoteConfig.getString("notification_config");
            Gson gson = new Gson();
            config = gson.fromJson(notificationConfig, NotificationConfig.class);
            // Remote config may still be empty, which parses to null
            if (config == null) return;
        }
        // Unlike the other methods, there is no launchIntent guard here; one is built below if
        // missing.
        if (config.getAfter30min() == null) return;
        if (!config.getAfter30min().getEnableNotification()) return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_RECENT_NOTIFICATION, CHANNEL_RECENT_NOTIFICATION,
                NotificationManager.IMPORTANCE_HIGH));

        // Without init, the app's own launch intent is stored and reused until initNotification
        // replaces it.
        if (launchIntent == null)
            launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launchIntent.putExtra("INTENT_OPEN_NOTIFICATION_FROM", "OPEN_NOTIFICATION_FROM_AFTER_30MIN");

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Title and text come from after_30min, and the notification is posted under its own id
        // 547.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_RECENT_NOTIFICATION)
                .setContentTitle(config.getAfter30min().getTitle())
                .setSmallIcon(R.drawable.ic_notification_small)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentText(config.getAfter30min().getContent());
        notificationManager.notify(AFTER_30_MIN_APP_ID, mBuilder.build());
    }

    @Override
    public final NotificationConfig getNotificationConfig() {
        // Returns the stored object rather than a copy; it is null until a parse yields one.
        return config;
    }

}
