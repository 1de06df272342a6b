package com.nlbn.ads.worker;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.nlbn.ads.notification.NotificationHelper;

/**
 * Scheduled by AdsApplication.onStop when the after_30min section is on; posts that notification.
 */
public class After30MinJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        NotificationHelper.getInstance().showAfter30MinNotification(this);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
