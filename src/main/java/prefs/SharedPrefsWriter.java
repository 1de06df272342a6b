package prefs;

import android.content.SharedPreferences;

/**
 * Writes one remote-config flag into the app's preferences (RemoteConfigFetchListener).
 */
public final class SharedPrefsWriter {

    private SharedPrefsWriter() {
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
