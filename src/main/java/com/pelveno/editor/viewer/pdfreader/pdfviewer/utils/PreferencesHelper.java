/*
 * Static access to one SharedPreferences object, which must be assigned to preferences before any
 * getter or setter runs. It reads the first-open flag, the chosen language and a fetch interval,
 * and stores the app-open load time.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;

public abstract class PreferencesHelper {

    public static SharedPreferences preferences;

    public static final String KEY_CB_FETCH_INTERVAL = "cb_fetch_interval";
    public static final String APP_OPEN_LOAD_TIME = "time_load_app_open";
    public static final String LANGUAGE = "LANGUAGE";
    public static final String KEY_FIRST_OPEN = "IS_FIRST_OPEN_VER2";

    public static boolean isFirstOpen() {
        // Defaults to true, so until false is stored under this key every call reports a first
        // open.
        return preferences.getBoolean(KEY_FIRST_OPEN, true);
    }

    /**
     * A stored LANGUAGE always wins. Without one, the default is the device language when it is
     * in the supported list, and "en" otherwise.
     */
    public static String getLanguage() {
        Resources sysResources = Resources.getSystem();
        Configuration sysConfig = sysResources.getConfiguration();
        String deviceLanguage = sysConfig.getLocales().get(0).getLanguage();

        // For example, with nothing stored a French device gets "fr", and a device whose language
        // is not in the list gets "en".
        if (!getSupportedLanguages().contains(deviceLanguage)) {
            return preferences.getString(LANGUAGE, "en");
        }
        return preferences.getString(LANGUAGE, deviceLanguage);
    }

    public static ArrayList getSupportedLanguages() {
        // A new list is built on each call, so callers may change it freely.
        ArrayList languages = new ArrayList<>();
        languages.add("en");
        languages.add("zh-rCN");
        languages.add("zh-rTW");
        languages.add("hi");
        languages.add("pt");
        languages.add("pt-rBR");
        languages.add("es");
        languages.add("fr");
        languages.add("ar");
        languages.add("bn");
        languages.add("ru");
        languages.add("de");
        languages.add("ja");
        languages.add("tr");
        languages.add("ko");
        languages.add("id");
        return languages;
    }

    public static int getFetchInterval() {
        // Returns 15 when no interval has been stored.
        return preferences.getInt(KEY_CB_FETCH_INTERVAL, 15);
    }

    public static void saveAppOpenTime(long time) {
        preferences.edit().putLong(APP_OPEN_LOAD_TIME, time).apply();
    }
}
