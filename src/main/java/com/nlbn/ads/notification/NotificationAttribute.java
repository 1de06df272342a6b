package com.nlbn.ads.notification;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the notification JSON (recent, new_file_downloaded, screen_shot, after_5min,
 * after_30min). A section absent from the JSON keeps these defaults: off, no texts, no targets.
 */
public class NotificationAttribute {

    @SerializedName("enable_notification")
    private boolean enableNotification;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("button_text")
    private String buttonText;

    /**
     * Names of the screens (matched against the activity's simple name) on which the recent
     * notification is shown; empty means every screen.
     */
    @SerializedName("activity_specific_targets")
    private List<String> activitySpecificTargets = new ArrayList<>();

    public boolean getEnableNotification() {
        return enableNotification;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public List<String> getActivitySpecificTargets() {
        return activitySpecificTargets != null ? activitySpecificTargets : new ArrayList<>();
    }
}
