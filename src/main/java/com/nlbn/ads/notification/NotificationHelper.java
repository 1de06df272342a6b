/*
 * Abstract facade for the app's notifications; getInstance lazily creates one
 * NotificationHelperImpl, keeps it in that class's static field and returns it, so callers share
 * the config and launch intent that initNotification stores.
 */
package com.nlbn.ads.notification;

import android.content.Context;
import android.content.Intent;

public abstract class NotificationHelper {

    public static NotificationHelper getInstance() {
        if (NotificationHelperImpl.instance == null) {
            NotificationHelperImpl.instance = new NotificationHelperImpl();
        }
        return NotificationHelperImpl.instance;
    }

    /**
     * Needs to run before most show methods, which return silently until a config and a launch
     * intent exist.
     */
    public abstract void initNotification(Context context, String config, int versionCode, Intent launchIntent);

    public abstract void setCurrentPathFile(String currentPathFile);

    public abstract void showRecentAppNotification(Context context);

    public abstract void showNewFileDownloadedNotification(Context context, String pathFile);

    public abstract void showNewScreenshotNotification(Context context, String pathFile);

    public abstract void showAfter5MinNotification(Context context);

    public abstract void showAfter30MinNotification(Context context);

    public abstract NotificationConfig getNotificationConfig();

    public abstract void showRecentSpecial(Context context, String title, String content);
}
