package com.example.documenpro.utils;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * All ad state is static and mutable, shared by every caller in the process.
 */
public abstract class AdsUtils {
    public static InterstitialAd interstitialAd;

    public static Boolean isAdLoading = false;

    public static String adUnitId = "";

    public static Boolean isAdShowing = false;
    public static long lastAdTime = 0;
    public static int adIntervalSeconds = 30;
}
