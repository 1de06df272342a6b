/*
 * WorkManager worker that, each time it runs, asks the shared NotificationHelper to show its
 * after-five-minutes notification with the context it was created with, then reports success.
 */
package com.nlbn.ads.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.nlbn.ads.notification.NotificationHelper;

public class After5MinWorker extends Worker {
    public final Context context;

    public After5MinWorker(@NonNull Context ctx, @NonNull WorkerParameters params) {
        super(ctx, params);
        context = ctx;
    }

    @NonNull
    @Override
    public final Result doWork() {
        NotificationHelper.getInstance().showAfter5MinNotification(context);

        return Result.success();
    }
}
