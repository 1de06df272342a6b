/*
 * Runs one of three startup steps chosen by an action code fixed at construction, with the profile
 * write moved off the caller's thread through a private executor.
 */
package app.startup;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.activity.SettingsActivity;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.util.NotificationUtils;


import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * action 0 queues action 1 on a background thread, 1 installs the profile, and any other value shows
 * a notification.
 */
public final class StartupTask implements Runnable {
    public final int action;
    public final Context context;

    public StartupTask(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // A core size of 0 and a maximum of 1 with an unbounded queue create a single
                // worker thread on demand, and a keep-alive of 0 lets it end as soon as it is
                // idle.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new StartupTask(context, 1));
                break;
            case 1:
                // writeProfile does disk I/O, and case 0 runs it on the executor's thread instead
                // of the caller's.
                ProfileInstaller.writeProfile(this.context);
                break;
            default:
                int i = SettingsActivity.SettingsFragment.DEFAULT_VALUE;
                NotificationUtils.showNotification(this.context);
                break;
        }
    }
}
