/*
 * Handles one battery-stats permission result on the settings screen, working on state held by
 * SettingsFragment: the timeRemainingPref switch and two TextDialogs, dialogOne and dialogTwo.
 * Both dialogs are created on the first denial and cached in the fragment, so later denials reuse
 * them. Their buttons dispatch through SettingsRunnable kinds 1, 2 and 3, so those actions exist
 * only after this has run once without the permission.
 */
package app.settings;

import android.content.DialogInterface;
import android.text.SpannableString;

import androidx.fragment.app.FragmentActivity;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.activity.SettingsActivity.SettingsFragment;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.dialog.TextDialog;

/**
 * Updates the time-remaining preference from permissionGranted. Without the permission, it also
 * shows the dialog explaining the missing BATTERY_STATS permission.
 */
public final class AdbDialogRunnable implements Runnable {
    public final SettingsFragment fragment;
    public final boolean permissionGranted;
    public final int messageRes;
    public final FragmentActivity activity;

    public AdbDialogRunnable(SettingsFragment settingsFragment, boolean granted, int messageRes, FragmentActivity fragmentActivity) {
        this.fragment = settingsFragment;
        this.permissionGranted = granted;
        this.messageRes = messageRes;
        this.activity = fragmentActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SettingsFragment settingsFragment = this.fragment;
        // With the permission, only the preference is enabled. No dialog is built or shown.
        if (this.permissionGranted) {
            settingsFragment.getString(this.messageRes);
            settingsFragment.timeRemainingPref.setChecked(true);
            return;
        }
        settingsFragment.getString(this.messageRes);
        // The dialog is built only on the first denial and cached on the fragment, so later
        // denials reuse the same dialog and its button handlers.
        if (settingsFragment.dialogOne == null) {
            TextDialog textDialog = new TextDialog(this.activity);
            textDialog.dialog.setTitle(settingsFragment.getString(R.string.dialog_time_remaining_title));
            textDialog.messageView.setText(new SpannableString(settingsFragment.getString(R.string.dialog_time_remaining_content)));
            // Try again goes through SettingsRunnable kind 1, which requests the permission again.
            textDialog.setButton(DialogInterface.BUTTON_NEGATIVE, new SettingsRunnable(settingsFragment, 1), settingsFragment.getString(R.string.dialog_button_tryagain));
            // The neutral button opens dialogTwo through SettingsRunnable kind 2.
            textDialog.setButton(DialogInterface.BUTTON_NEUTRAL, new SettingsRunnable(settingsFragment, 2), settingsFragment.getString(R.string.dialog_adb_title));
            textDialog.setButton(DialogInterface.BUTTON_POSITIVE, null, settingsFragment.getString(R.string.dialog_button_close));
            settingsFragment.dialogOne = textDialog;
        }
        // This dialog is built before dialogOne is shown, even though it is not displayed now.
        // Otherwise pressing the neutral button would reach a null dialogTwo.
        if (settingsFragment.dialogTwo == null) {
            TextDialog textDialog2 = new TextDialog(this.activity);
            textDialog2.dialog.setTitle(settingsFragment.getString(R.string.dialog_adb_title));
            // The general text and the formatted command are joined by a blank line.
            // format_command receives the package name and the permission name as its two
            // arguments.
            String message = settingsFragment.getString(R.string.dialog_adb_content) + "\n\n"
                    + settingsFragment.getString(R.string.format_command, this.activity.getPackageName(), "android.permission.BATTERY_STATS");
            textDialog2.messageView.setText(new SpannableString(message));
            // Kind 3 falls to the default branch of SettingsRunnable, which also requests the
            // permission again.
            textDialog2.setButton(DialogInterface.BUTTON_NEGATIVE, new SettingsRunnable(settingsFragment, 3), settingsFragment.getString(R.string.dialog_button_tryagain));
            textDialog2.setButton(DialogInterface.BUTTON_POSITIVE, null, settingsFragment.getString(R.string.dialog_button_close));
            settingsFragment.dialogTwo = textDialog2;
        }
        // The switch is unchecked before the dialog appears, so the screen shows the missing
        // permission even if the dialog is dismissed.
        settingsFragment.timeRemainingPref.setChecked(false);
        settingsFragment.dialogOne.dialog.show();
    }
}
