/*
 * Settings screen for a persistent status notification, whose content is a preference fragment.
 * The fragment binds four switches and a link to the system notification page, all stored in the
 * file named by preference_filename. The master notification switch gates the other three: turning
 * it on asks for POST_NOTIFICATIONS, whose result goes to CallbackRouter, and turning it off
 * disables them. The time-remaining switch only turns on once BATTERY_STATS is held; otherwise a
 * BatteryStatsRunnable is started in the background. restartNotificationServiceIfImmediate
 * reschedules the notification and restarts NotificationService from that same preference file.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.nlbn.ads.rate.CallbackRouter;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.dialog.TextDialog;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.service.NotificationService;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.util.NotificationUtils;

import java.util.concurrent.Executors;

import app.compat.misc.CompatHelper;
import runnables.BatteryStatsRunnable;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        // Status and navigation bars both use colorPrimaryDark, while the recents entry below uses
        // colorPrimary.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // API 28 and up passes only the label and color through CompatHelper; older releases use
        // the constructor that also takes the round launcher icon, decoded as a bitmap.
        setTaskDescription(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                CompatHelper.createTaskDescription(
                        getString(R.string.app_name),
                        ContextCompat.getColor(this, R.color.colorPrimary)) :
                new ActivityManager.TaskDescription(
                        getString(R.string.app_name),
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round),
                        ContextCompat.getColor(this, R.color.colorPrimary)));
    }

    /**
     * Listens for changes on the four switches and for clicks on the notification-settings link;
     * the fields hold the switches looked up in setupPreferences.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat implements
            Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
        public static final int DEFAULT_VALUE;
        public SwitchPreference immediatePref;
        public SwitchPreference fahrenheitPref;
        public SwitchPreference timeRemainingPref;
        public SwitchPreference notificationPref;
        public TextDialog dialogOne;
        public TextDialog dialogTwo;
        public TextDialog dialogThree;

        /**
         * Registered as a field initializer because registerForActivityResult must be called
         * before the fragment is created; the granted/denied result goes to a CallbackRouter built
         * with this fragment and kind 18.
         */
        public final ActivityResultLauncher<String> permissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                        new CallbackRouter(this, 18)::onActivityResult);

        static {
            DEFAULT_VALUE = 0;
        }

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setupPreferences();
        }

        @Override
        public final boolean onPreferenceClick(Preference preference) {
            handleNotificationSettingsClick(preference);
            // Returning false reports the click as unhandled, so the preference's default click
            // handling still runs after the settings page is opened.
            return false;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // The cast holds because only the four SwitchPreferences get this listener, and a
            // switch always reports a Boolean.
            boolean on = (Boolean) newValue;
            if (preference == notificationPref) {
                // On asks for POST_NOTIFICATIONS; CallbackRouter kind 18 enables the other three or
                // turns this switch back off. Off disables them, as setupPreferences does.
                if (on) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    immediatePref.setEnabled(false);
                    fahrenheitPref.setEnabled(false);
                    timeRemainingPref.setEnabled(false);
                }
            } else if (preference == timeRemainingPref && on) {
                // Turned on by requestBatteryStatsPermission only once BATTERY_STATS is held.
                requestBatteryStatsPermission();
                // Returning false rejects the change, so the switch stays off until
                // requestBatteryStatsPermission sets it.
                return false;
            }
            // Every other change is accepted and written to the preference file.
            return true;
        }

        private void setupPreferences(){
            PreferenceManager preferenceManager = getPreferenceManager();
            // The file name must be set before addPreferencesFromResource so the switches read and
            // write the same file that restartNotificationServiceIfImmediate reads.
            preferenceManager.setSharedPreferencesName(getString(R.string.preference_filename));

            addPreferencesFromResource(R.xml.preferences);

            String key = getString(R.string.preference_notification);
            PreferenceManager prefManager = getPreferenceManager();
            // Each lookup gives null when the preference manager or screen is missing or the key
            // is absent, and the listener is only attached when the switch is found.
            notificationPref = (SwitchPreference) (prefManager != null ?
                    (getPreferenceScreen() != null ? getPreferenceScreen().findPreference(key) : null) : null);

            if (notificationPref != null) {
                notificationPref.setOnPreferenceChangeListener(this);
            }

            key = getString(R.string.preference_fahrenheit);
            prefManager = getPreferenceManager();
            fahrenheitPref = (SwitchPreference) (prefManager != null ?
                    (getPreferenceScreen() != null ? getPreferenceScreen().findPreference(key) : null) : null);

            if (fahrenheitPref != null) {
                fahrenheitPref.setOnPreferenceChangeListener(this);
            }

            key = getString(R.string.preference_immediate);
            prefManager = getPreferenceManager();
            immediatePref = (SwitchPreference) (prefManager != null ?
                    (getPreferenceScreen() != null ? getPreferenceScreen().findPreference(key) : null) : null);

            if (immediatePref != null) {
                immediatePref.setOnPreferenceChangeListener(this);
            }

            key = getString(R.string.preference_time_remaining);
            prefManager = getPreferenceManager();
            timeRemainingPref = (SwitchPreference) (prefManager != null ?
                    (getPreferenceScreen() != null ? getPreferenceScreen().findPreference(key) : null) : null);

            if (timeRemainingPref != null) {
                timeRemainingPref.setOnPreferenceChangeListener(this);
            }

            key = getString(R.string.preference_notification_settings);
            prefManager = getPreferenceManager();
            // Kept as a plain Preference because this entry is a link, so it gets a click listener
            // rather than a change listener.
            Preference notificationSettingsPref = prefManager != null
                    ? (getPreferenceScreen() != null ? getPreferenceScreen().findPreference(key) : null)
                    : null;

            if (notificationSettingsPref != null) {
                notificationSettingsPref.setOnPreferenceClickListener(this);
            }

            // From here the four switches are dereferenced without null checks, so preferences.xml
            // must define every key looked up above.
            if (!notificationPref.isChecked()) {
                immediatePref.setEnabled(false);
                fahrenheitPref.setEnabled(false);
                timeRemainingPref.setEnabled(false);
            }

            Context context = getContext();
            if (context != null) {
                // The notification is only scheduled when the permission is held and the master
                // switch is on; without the permission the switch is forced off. For example, on
                // API 33 with POST_NOTIFICATIONS denied, the stored value becomes false even if it
                // was true.
                if (NotificationUtils.canPostNotifications(getContext())) {
                    if (notificationPref.isChecked()) {
                        NotificationUtils.scheduleUpdates(context);
                    }
                } else {
                    notificationPref.setChecked(false);
                }

                // This check is separate from the permission check above, so NotificationService
                // starts whenever the immediate switch is on.
                if (immediatePref.isChecked()) {
                    context.startService(new Intent(context, NotificationService.class));
                }
            }
        }

        /**
         * Needs the fragment to be attached; a detached fragment does nothing. setChecked does not
         * call the change listener, so setting the switch here does not loop back into
         * onPreferenceChange.
         */
        public final void requestBatteryStatsPermission(){
            Context context = getActivity();

            if (context != null){
                if (context.getPackageManager().checkPermission("android.permission.BATTERY_STATS",
                        context.getPackageName()) == PackageManager.PERMISSION_GRANTED){
                    timeRemainingPref.setChecked(true);
                }else {
                    // Without the permission, BatteryStatsRunnable (kind 28, this fragment, the
                    // context) runs on a new cached thread pool instead of the main thread.
                    Executors.newCachedThreadPool().submit(new BatteryStatsRunnable(28, this, context));
                }
            }
        }

        private void handleNotificationSettingsClick(Preference preference){
            String key = getString(R.string.preference_notification_settings);
            // Only the notification-settings link has this listener, so the key match is the
            // single case that acts.
            if (preference.getKey().equals(key)) {
                openAppNotificationSettings();
            }
        }

        public final void openAppNotificationSettings() {
            // Does nothing if the fragment is detached, since there is no context to build the
            // intent or start it.
            Context context = getContext();
            if (context != null){
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // The public extras are used from API 26 on. Older releases get the legacy
                // "app_package"/"app_uid" extras. The channel id is the app_name string, matching
                // the channel NotificationUtils creates.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, getString(R.string.app_name));
                } else {
                    intent.putExtra("app_package", context.getPackageName());
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                }
                startActivity(intent);
            }
        }

        /**
         * Reads the immediate flag straight from the named preference file rather than through the
         * switch, so it works with any context; getString still needs the fragment attached.
         */
        public final void restartNotificationServiceIfImmediate(Context context) {
            NotificationUtils.scheduleUpdates(context);

            if (context.getSharedPreferences(getString(R.string.preference_filename), Context.MODE_PRIVATE)
                    .getBoolean(getString(R.string.preference_immediate), false)) {
                context.startService(new Intent(context, NotificationService.class));
            }
        }
    }
}
