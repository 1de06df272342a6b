package com.example.documenpro.utils;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nlbn.ads.callback.AdCallback;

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

    /** The splash ad step: no splash ad is shown here, so the caller's next action runs at once. */
    public static void showSplashAds(Activity activity, AdCallback callback, boolean isLoad, boolean isShow) {
        if (callback != null) callback.onNextAction();
    }
}
