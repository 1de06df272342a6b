package com.artifex.sonui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's storage for the document SDK's settings, registered by AppNUIActivity through
 * Utilities.setPersistentStorage. A storage object is the SharedPreferences file of that name.
 */
public class PersistentStorage {

    public Object getStorageObject(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getStringPreference(Object storageObject, String key, String defValue) {
        return ((SharedPreferences) storageObject).getString(key, defValue);
    }

    public void setStringPreference(Object storageObject, String key, String value) {
        ((SharedPreferences) storageObject).edit().putString(key, value).apply();
    }
}
