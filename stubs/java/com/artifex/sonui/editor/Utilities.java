// Stand-in for the Artifex document SDK's com.artifex.sonui.editor.Utilities (proprietary, not served):
// the app registers its storage and data-leak handlers here; preferences go through the registered storage.
package com.artifex.sonui.editor;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.artifex.sonui.DataLeakHandler;
import com.artifex.sonui.PersistentStorage;

/**
 * Keeps the registered storage and leak handlers in static fields; preference calls go through the
 * registered storage, or a PersistentStorage made on first use.
 */
public class Utilities {
    private static PersistentStorage persistentStorage;
    private static DataLeakHandler dataLeakHandlers;

    public static void setPersistentStorage(PersistentStorage storage) {
        persistentStorage = storage;
    }

    public static void setDataLeakHandlers(DataLeakHandler handlers) {
        dataLeakHandlers = handlers;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static PersistentStorage storage() {
        if (persistentStorage == null) {
            persistentStorage = new PersistentStorage();
        }
        return persistentStorage;
    }

    public static Object getPreferencesObject(Context context, String name) {
        return storage().getStorageObject(context, name);
    }

    public static String getStringPreference(Object storageObject, String key, String defValue) {
        return storage().getStringPreference(storageObject, key, defValue);
    }

    public static void setStringPreference(Object storageObject, String key, String value) {
        storage().setStringPreference(storageObject, key, value);
    }
}
