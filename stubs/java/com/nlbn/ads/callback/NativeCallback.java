// Stand-in for the com.nlbn ads library's NativeCallback (ads are not rebuilt): what a native-ad load reports.
package com.nlbn.ads.callback;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeCallback {
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    public void onAdFailedToLoad() {
    }

    public void onAdImpression() {
    }
}
