/*
 * Runs one settings-screen action chosen by kind. Kind 0 opens the app's notification settings,
 * kind 2 shows the fragment's dialogTwo, and kind 1 or any other value requests the battery-stats
 * permission.
 */
package app.settings;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.activity.SettingsActivity.SettingsFragment;

public final class SettingsRunnable implements Runnable {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsRunnable(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SettingsFragment settingsFragment = this.fragment;
        switch (this.kind) {
            case 0:
                settingsFragment.openAppNotificationSettings();
                return;
            case 1:
                settingsFragment.requestBatteryStatsPermission();
                return;
            case 2:
                // Relies on AdbDialogRunnable having built dialogTwo; if it is still null, this
                // throws a NullPointerException.
                settingsFragment.dialogTwo.dialog.show();
                return;
            default:
                settingsFragment.requestBatteryStatsPermission();
                return;
        }
    }
}
