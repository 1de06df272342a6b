package com.nlbn.ads.worker;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.nlbn.ads.notification.NotificationHelper;

/**
 * Scheduled by AdsApplication.onStop when the app leaves a screen named in special_config_recent;
 * posts that entry's title and content (the job's extras) as the recent notification.
 */
public class RecentJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        String title = params.getExtras().getString("title");
        String content = params.getExtras().getString("content");
        NotificationHelper.getInstance().showRecentSpecial(this, title, content);
        // Posting is done here, so the job has no work left running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
