// Stand-in for the com.nlbn ads library's Admob wrapper (ads are not rebuilt): loads no ad, reports to the
// caller that none loaded and calls its next-action callback, so every screen goes on.
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.LoadAdError;
import com.nlbn.ads.banner.BannerPlugin;
import com.nlbn.ads.callback.AdCallback;

public class Admob {
    private static Admob instance;

    public static Admob getInstance() {
        if (instance == null) {
            instance = new Admob();
        }
        return instance;
    }

    public void loadInterAds(Context context, String adUnitId, AdCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad: ads are not part of this build"));
        callback.onNextAction();
    }

    /** No banner loads: the banner's container is hidden. */
    public void loadBannerPlugin(Activity activity, ViewGroup container, ViewGroup bannerView, BannerPlugin.Config config) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
