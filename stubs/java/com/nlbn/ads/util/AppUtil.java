// Stand-in for the com.nlbn ads library's AppUtil: whether the app is a debug build, as AdsApplication sets it.
package com.nlbn.ads.util;

public class AppUtil {
    public static Boolean isBuildDebug;
}
