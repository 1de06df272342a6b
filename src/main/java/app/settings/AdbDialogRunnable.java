package app.settings;

import android.text.SpannableString;

import androidx.fragment.app.FragmentActivity;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.activity.SettingsActivity.SettingsFragment;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.dialog.TextDialog;

/**
 * Updates the time-remaining preference from connected. When not connected, it also shows the
 * dialog explaining the missing BATTERY_STATS permission.
 */
public final class AdbDialogRunnable implements Runnable {
    public final SettingsFragment fragment;
    public final boolean connected;
    public final int messageRes;
    public final FragmentActivity activity;

    public AdbDialogRunnable(SettingsFragment settingsFragment, boolean z, int i, FragmentActivity fragmentActivity) {
        this.fragment = settingsFragment;
        this.connected = z;
        this.messageRes = i;
        this.activity = fragmentActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = SettingsFragment.DEFAULT_VALUE;
        SettingsFragment settingsFragment = this.fragment;
        boolean z = this.connected;
        int i2 = this.messageRes;
        // Once connected, only the preference is enabled. No dialog is built or shown.
        if (z) {
            settingsFragment.getString(i2);
            settingsFragment.timeRemainingPref.setChecked(true);
            return;
        }
        settingsFragment.getString(i2);
        // Each dialog is built only once and cached on the fragment, so later runs reuse the same
        // instances and their buttons.
        if (settingsFragment.dialogOne == null) {
            TextDialog textDialog = new TextDialog(this.activity);
            String string = settingsFragment.getString(R.string.dialog_time_remaining_title);
            textDialog.dialog.setTitle(string);
            String string2 = settingsFragment.getString(R.string.dialog_time_remaining_content);
            textDialog.messageView.setText(new SpannableString(string2));
            String string3 = settingsFragment.getString(R.string.dialog_button_tryagain);
            textDialog.setButton(-2, new SettingsRunnable(settingsFragment, 1), string3);
            String string4 = settingsFragment.getString(R.string.dialog_adb_title);
            // The -3 button opens dialogTwo through SettingsRunnable kind 2.
            textDialog.setButton(-3, new SettingsRunnable(settingsFragment, 2), string4);
            // Close buttons pass no action.
            textDialog.setButton(-1, null, settingsFragment.getString(R.string.dialog_button_close));
            settingsFragment.dialogOne = textDialog;
        }
        // This dialog is built before dialogOne is shown, even though it is not displayed now.
        // Otherwise pressing the -3 button would reach a null dialogTwo.
        if (settingsFragment.dialogTwo == null) {
            TextDialog textDialog2 = new TextDialog(this.activity);
            String string5 = settingsFragment.getString(R.string.dialog_adb_title);
            textDialog2.dialog.setTitle(string5);
            // Message is the explanation, a blank line, and then the formatted command built from
            // this package name and the permission.
            String sb = settingsFragment.getString(R.string.dialog_adb_content) + "\n\n"
                    + settingsFragment.getString(R.string.format_command, this.activity.getPackageName(), "android.permission.BATTERY_STATS");
            textDialog2.messageView.setText(new SpannableString(sb));
            String string6 = settingsFragment.getString(R.string.dialog_button_tryagain);
            textDialog2.setButton(-2, new SettingsRunnable(settingsFragment, 3), string6);
            textDialog2.setButton(-1, null, settingsFragment.getString(R.string.dialog_button_close));
            settingsFragment.dialogTwo = textDialog2;
        }
        // The preference is turned off before the explanation dialog appears.
        settingsFragment.timeRemainingPref.setChecked(false);
        settingsFragment.dialogOne.dialog.show();
    }
}
