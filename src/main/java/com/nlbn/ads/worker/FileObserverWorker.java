/*
 * Long-running WorkManager job that posts a low-importance notification, then watches the whole
 * external storage tree through a RecursiveFileObserver and turns create or move-in events into
 * notifications. doWork blocks its worker thread, waking every ten seconds to check isStopped, so
 * the observer stays attached for as long as the job runs. Both the finally block and onStopped
 * detach it. handleFileEvent is called from the observers' event thread, not the worker thread,
 * and filters paths before handing them to NotificationHelper.
 */
package com.nlbn.ads.worker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.FileObserver;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.nlbn.ads.notification.NotificationHelper;

public class FileObserverWorker extends Worker {
    public final Context context;
    /**
     * Set in doWork and read by onStopped, which WorkManager calls from a different thread when
     * the job is cancelled.
     */
    public RecursiveFileObserver fileObserver;

    public FileObserverWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            showServiceNotification();
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            fileObserver = new RecursiveFileObserver(rootPath, (path, event) -> handleFileEvent(path, event));
            fileObserver.startWatching();

            // Once doWork returns, the job is finished and the finally block stops the observer,
            // so this loop is what keeps watching alive.
            while (!isStopped()) {
                Thread.sleep(10000);
            }
            return Result.success();
        } catch (Exception e) {
            return new Result.Failure();
        }finally {
            fileObserver.stopWatching();
        }
    }

    public final void showServiceNotification() {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "FileObserverChannel";
        NotificationChannel channel = new NotificationChannel(
                channelId,
                "File Observer Service",
                NotificationManager.IMPORTANCE_LOW
        );
        // Creating a channel that already exists with the same id does not create a second one, so
        // repeating this on every run is harmless.
        notificationManager.createNotificationChannel(channel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setContentTitle("Monitoring Files")
                .setSmallIcon(R.drawable.ic_notification_small)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentText("Resume your reading where you left off!");

        // The fixed id 1001 means a later run replaces this notification instead of adding
        // another.
        notificationManager.notify(1001, builder.build());
    }

    public void handleFileEvent(String path, int event) {
        // The substring test covers the whole path, directory names included; for example
        // /sdcard/temp_docs/a.pdf produces no notification.
        if (path.contains("pending") || path.contains("tmp") || path.contains("temp")) return;
        // The PDF test is case-sensitive: for a.PDF the next branch finds the extension "PDF",
        // which is not an image type, so the file is dropped.
        if ((event == FileObserver.CREATE || event == FileObserver.MOVED_TO) && (path.endsWith(".pdf"))) {
            NotificationHelper.getInstance().showNewFileDownloadedNotification(context, path);
        } else if (event == FileObserver.CREATE || event == FileObserver.MOVED_TO) {
            int dotIndex = path.lastIndexOf('.');
            if (dotIndex != -1) {
                // Extensions are also compared case-sensitively, so Screenshot_1.PNG is ignored,
                // while the file name below is lowercased before the word check.
                String extension = path.substring(dotIndex + 1);
                if (extension.equals("png") || extension.equals("jpg") || extension.equals("jpeg")) {
                    int slashIndex = path.lastIndexOf('/');
                    // lastIndexOf returns -1 when there is no slash, so the whole path is then
                    // used as the name.
                    String nameOfImageScreenshot = path.substring(slashIndex + 1).toLowerCase();
                    // Kiểm tra xem có chứa từ "screenshot" hoặc "screenshots" không
                    if (nameOfImageScreenshot.contains("screenshots") || nameOfImageScreenshot.contains("screenshot")) {
                        NotificationHelper.getInstance().showNewScreenshotNotification(context, path);
                    }
                }
            }
        }
    }

    @Override
    public final void onStopped() {
        super.onStopped();
        if (fileObserver != null) {
            fileObserver.stopWatching();
        }

    }
}
