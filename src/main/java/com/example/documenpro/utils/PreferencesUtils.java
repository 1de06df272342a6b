/*
 * Static helpers that each write one boolean or string into the shared preferences object, which
 * must be assigned before any call.
 */
package com.example.documenpro.utils;

import android.content.SharedPreferences;

public abstract class PreferencesUtils {
    public static SharedPreferences preferences;

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void putString2(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

}
