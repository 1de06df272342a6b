// Stand-in for the com.nlbn ads library's Helper: whether the app's package is in the asset package_apps.json,
// as AdsApplication sets it.
package com.nlbn.ads.util;

public class Helper {
    public static boolean isPackageInList;
}
