package com.nlbn.ads.notification;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of special_config_recent: leaving a screen whose simple name contains screenName posts
 * this title and content after delay seconds instead of the generic recent notification.
 */
public class SpecialRecentActivity {

    @SerializedName("screen_name")
    private String screenName;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    /** Seconds. */
    @SerializedName("delay")
    private int delay;

    public String getScreenName() {
        return screenName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getDelay() {
        return delay;
    }
}
