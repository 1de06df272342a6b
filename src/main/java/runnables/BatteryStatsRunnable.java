package runnables;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.activity.SettingsActivity.SettingsFragment;

import app.settings.AdbDialogRunnable;

/**
 * Off the main thread: checks whether BATTERY_STATS (granted only over adb) is held, then hands
 * the answer to AdbDialogRunnable on the UI thread, which turns the time-remaining switch on or
 * explains how to grant it.
 */
public final class BatteryStatsRunnable implements Runnable {
    public final int kind;
    public final SettingsFragment fragment;
    public final Context context;

    public BatteryStatsRunnable(int kind, SettingsFragment fragment, Context context) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void run() {
        boolean granted = context.getPackageManager().checkPermission("android.permission.BATTERY_STATS",
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        FragmentActivity activity = fragment.getActivity();
        // Detached meanwhile: nothing left to update.
        if (activity != null) {
            activity.runOnUiThread(new AdbDialogRunnable(fragment, granted,
                    R.string.dialog_time_remaining_content, activity));
        }
    }
}
