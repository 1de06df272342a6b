// Stand-in for the com.nlbn ads library's Admob wrapper (ads are not rebuilt): loads no ad, reports to the
// caller that none loaded and calls its next-action callback, so every screen goes on.
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nlbn.ads.banner.BannerPlugin;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.callback.NativeCallback;

import java.util.ArrayList;
import java.util.List;

public class Admob {
    private static Admob instance;
    private final List<Class<?>> disableRecentNotificationActivityList = new ArrayList<>();
    private int intervalShowInterstitial = 20;
    /** The app's full-ads mode; its notification paths run only in it. */
    private boolean loadFullAds = true;

    public static Admob getInstance() {
        if (instance == null) {
            instance = new Admob();
        }
        return instance;
    }

    private static LoadAdError noAd() {
        return new LoadAdError(3, "No ad: ads are not part of this build");
    }

    /** There is no ads SDK to start: the test devices are not used. */
    public void initAdmob(Context context, List<String> testDeviceIds) {
    }

    public boolean isLoadFullAds() {
        return loadFullAds;
    }

    public void setIntervalShowInterstitial(int seconds) {
        intervalShowInterstitial = seconds;
    }

    public void loadInterAds(Context context, String adUnitId, AdCallback callback) {
        callback.onAdFailedToLoad(noAd());
        callback.onInterstitialLoadFaild();
    }

    public void loadAndShowInter(Activity activity, String adUnitId, boolean showLoading, AdCallback callback) {
        callback.onAdFailedToLoad(noAd());
        callback.onNextAction();
    }

    public void loadAndShowInterWithNativeFullScreen(Activity activity, String interId, String nativeId,
                                                     boolean showLoading, AdCallback callback) {
        callback.onAdFailedToLoad(noAd());
        callback.onNextAction();
    }

    /** No interstitial is ever loaded, so none shows: the caller goes on. */
    public void showInterAds(Context context, InterstitialAd interstitialAd, AdCallback callback) {
        callback.onNextAction();
    }

    /** A splash ad is never pending here, so there is nothing to show again. */
    public void onCheckShowSplashWhenFail(Activity activity, AdCallback callback, int timeout) {
    }

    public void loadNativeAd(Context context, String adUnitId, NativeCallback callback) {
        callback.onAdFailedToLoad();
    }

    /** No native ad is ever loaded, so there is nothing to put in the view. */
    public void pushAdsToViewCustom(NativeAd nativeAd, NativeAdView adView) {
    }

    /** No banner loads: the banner's container is hidden. */
    public void loadBannerPlugin(Activity activity, ViewGroup container, ViewGroup bannerView, BannerPlugin.Config config) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public void disableRecentNotificationWithActivity(Class<?> activityClass) {
        if (!disableRecentNotificationActivityList.contains(activityClass)) {
            disableRecentNotificationActivityList.add(activityClass);
        }
    }

    public void enableRecentNotificationWithActivity(Class<?> activityClass) {
        disableRecentNotificationActivityList.remove(activityClass);
    }

    public List<Class<?>> getDisableRecentNotificationActivityList() {
        return disableRecentNotificationActivityList;
    }

    /** No loading dialog is ever shown. */
    public void dismissLoadingDialog() {
    }

    /** No ad request runs in the background, so there is nothing to dispose. */
    public void clearCompositeDisposable() {
    }
}
