// Stand-in for the Artifex SDK app module's com.artifex.sonui.MainApp (proprietary, not served): holds the
// application context that App hands it at start.
package com.artifex.sonui;

import android.content.Context;

public class MainApp {
    private static Context appContext;

    public static void setContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
