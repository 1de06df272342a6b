/*
 * Static helpers for flags in two private preference files: "data" holds rated and sign_back, and
 * "is_granted_permission" holds one key of the same name.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

public abstract class SharePrefUtils {
    /**
     * Plain static fields, so these times last only as long as the process.
     */
    public static long lastSplashTime;
    public static long lastAdTime;

    public static void setRated(Context appContext) {
        SharedPreferences pref = appContext.getSharedPreferences("data", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("rated", true);
        // commit writes synchronously on the calling thread, unlike the apply calls below.
        editor.commit();
    }

    public static boolean isPermissionGranted(FragmentActivity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("is_granted_permission", 0);
        // Reads false until a value has been stored under this key.
        return prefs.getBoolean("is_granted_permission", false);
    }

    public static void setPermissionGranted(Context context, boolean isPermissionGranted) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("is_granted_permission", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_granted_permission", isPermissionGranted);
        editor.apply();
    }

    /** Marks that the user went home from the sign screens (SignSuccessActivity's "go home"). */
    public static void saveSignBack(Context context, boolean signBack) {
        // Uses apply, so the write finishes in the background.
        context.getSharedPreferences("data", 0).edit().putBoolean("sign_back", signBack).apply();
    }
}
