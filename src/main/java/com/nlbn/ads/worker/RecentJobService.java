package com.nlbn.ads.worker;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.nlbn.ads.notification.NotificationHelper;

/**
 * Posts the special recent notification with the title and content AdsApplication put in the job's
 * extras; the work is done at once, so the job ends here.
 */
public class RecentJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        String title = params.getExtras().getString("title");
        String content = params.getExtras().getString("content");
        NotificationHelper.getInstance().showRecentSpecial(this, title, content);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
