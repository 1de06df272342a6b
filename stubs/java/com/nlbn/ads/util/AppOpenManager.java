// Stand-in for the com.nlbn ads library's AppOpenManager (app-open ads, not rebuilt): keeps its settings and
// shows no ad on resume.
package com.nlbn.ads.util;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class AppOpenManager {
    private static AppOpenManager instance;
    private final List<Class<?>> disabledAppOpenList = new ArrayList<>();
    private Application application;
    private String appResumeAdId;
    private boolean appResumeEnabled = true;
    private boolean interstitialShowing;

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public boolean isInitialized() {
        return application != null;
    }

    public String getAppResumeAdId() {
        return appResumeAdId;
    }

    public void setAppResumeAdId(String appResumeAdId) {
        this.appResumeAdId = appResumeAdId;
    }

    public void disableAppResume() {
        appResumeEnabled = false;
    }

    public void enableAppResume() {
        appResumeEnabled = true;
    }

    /** Skips the resume ad once, after a click that leaves the app. */
    public void disableAdResumeByClickAction() {
        appResumeEnabled = false;
    }

    public void enableAppResumeWithActivity(Class<?> activityClass) {
        disabledAppOpenList.remove(activityClass);
    }

    public void setInterstitialShowing(boolean interstitialShowing) {
        this.interstitialShowing = interstitialShowing;
    }
}
