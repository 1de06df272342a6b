// Stand-in for the com.nlbn ads library's PreferenceManager: opens the ads library's own preferences file.
package com.nlbn.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("ads_preferences", Context.MODE_PRIVATE);
    }
}
