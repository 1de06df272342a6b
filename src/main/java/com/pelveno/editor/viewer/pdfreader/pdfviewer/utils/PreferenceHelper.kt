/*
 * Opens the private "app_prefs" preferences file on the first read of preferences and returns that
 * same instance afterward.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils

import android.content.Context
import android.content.SharedPreferences

class PreferenceHelper(context: Context) {
    private val sharedPreferencesLazy: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    val preferences: SharedPreferences
        get() = sharedPreferencesLazy.value

}
