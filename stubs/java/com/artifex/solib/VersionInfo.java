// Stand-in for the Artifex document SDK's com.artifex.solib.VersionInfo (proprietary, not served):
// the version strings, here the app's own version name and build (version code).
package com.artifex.solib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionInfo {
    public static String[] getVersionStrings(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new String[]{String.valueOf(info.versionName), String.valueOf(info.versionCode)};
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
