/*
 * Gson-mapped notification settings: each NotificationAttribute field is read from the JSON key in
 * its annotation, alongside a list of SpecialRecentActivity entries and a flag for new-file
 * handling. NotificationHelperImpl parses its JSON string into this class and checks the matching
 * attribute before posting each notification.
 */
package com.nlbn.ads.notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationConfig {

    @SerializedName("recent")
    private NotificationAttribute recent;

    @SerializedName("new_file_downloaded")
    private NotificationAttribute newFileDownloaded;

    /**
     * The field name differs from its JSON key, screen_shot; only the annotation governs parsing.
     */
    @SerializedName("screen_shot")
    private NotificationAttribute screenShoot;

    @SerializedName("after_5min")
    private NotificationAttribute after5min;

    /**
     * Has no default and no setter, so it stays null unless the JSON carries the key.
     */
    @SerializedName("special_config_recent")
    private List<SpecialRecentActivity> specialRecentActivity;

    @SerializedName("after_30min")
    private NotificationAttribute after30min;
    /**
     * A missing key leaves this primitive false.
     */
    @SerializedName("enable_handle_new_file_notification")
    private boolean enableHandleNewFile;

    public NotificationAttribute getAfter30min() {
        return after30min;
    }

    public void setAfter30min(NotificationAttribute after30min) {
        this.after30min = after30min;
    }

    /**
     * Gson uses this constructor, so five attributes start non-null and any keys present in the
     * JSON overwrite them; an explicit JSON null still sets a field to null.
     */
    public NotificationConfig() {
        this.recent = new NotificationAttribute();
        this.newFileDownloaded = new NotificationAttribute();
        this.screenShoot = new NotificationAttribute();
        this.after5min = new NotificationAttribute();
        this.after30min = new NotificationAttribute();
    }

    public NotificationAttribute getAfter5min() {
        return after5min;
    }

    public void setAfter5min(NotificationAttribute after5min) {
        this.after5min = after5min;
    }

    public NotificationAttribute getNewFileDownloaded() {
        return newFileDownloaded;
    }

    public void setNewFileDownloaded(NotificationAttribute newFileDownloaded) {
        this.newFileDownloaded = newFileDownloaded;
    }

    public NotificationAttribute getRecent() {
        return recent;
    }

    public void setRecent(NotificationAttribute recent) {
        this.recent = recent;
    }

    public NotificationAttribute getScreenShoot() {
        return screenShoot;
    }

    public void setScreenShoot(NotificationAttribute screenShoot) {
        this.screenShoot = screenShoot;
    }

    public List<SpecialRecentActivity> getSpecialRecentActivity() {
        return specialRecentActivity;
    }

    public boolean isEnableHandleNewFile() {
        return enableHandleNewFile;
    }

    public void setEnableHandleNewFile(boolean enableHandleNewFile) {
        this.enableHandleNewFile = enableHandleNewFile;
    }
}
