package app.settings;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.activity.SettingsActivity.SettingsFragment;

/**
 * Button action for the settings dialogs. Kind 1 and every unlisted kind both retry the
 * battery-stats permission check.
 */
public final class SettingsRunnable implements Runnable {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsRunnable(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.fragment = settingsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        SettingsFragment settingsFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = SettingsFragment.DEFAULT_VALUE;
                settingsFragment.openAppNotificationSettings();
                return;
            case 1:
                int i3 = SettingsFragment.DEFAULT_VALUE;
                settingsFragment.requestBatteryStatsPermission();
                return;
            // dialogTwo must already exist here. AdbDialogRunnable builds it before showing the
            // dialog whose button runs this kind.
            case 2:
                settingsFragment.dialogTwo.dialog.show();
                return;
            default:
                int i4 = SettingsFragment.DEFAULT_VALUE;
                settingsFragment.requestBatteryStatsPermission();
                return;
        }
    }
}
