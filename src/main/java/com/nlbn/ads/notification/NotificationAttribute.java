package com.nlbn.ads.notification;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the notification JSON: whether it is on, its texts, and the activities (by simple-name
 * part) the recent notification is limited to; an empty list means every activity.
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
