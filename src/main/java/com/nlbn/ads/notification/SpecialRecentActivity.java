package com.nlbn.ads.notification;

import com.google.gson.annotations.SerializedName;

/**
 * A screen that gets its own recent notification: when the app stops on an activity whose simple name
 * contains screenName, the title and content are posted after delay seconds.
 */
public class SpecialRecentActivity {

    @SerializedName("screen_name")
    private String screenName;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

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
