/*
 * Fills the uninstall screen's flNative container with a native ad. On load it inflates
 * ads_native_new, replaces any previous child and lets Admob populate the view; on failure the
 * container is emptied.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.uninstall

import android.view.LayoutInflater
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R

class UninstallNativeCallback(private val activity: UninstallActivity) : NativeCallback() {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val adView: NativeAdView =
            LayoutInflater.from(activity).inflate(R.layout.ads_native_new, null) as NativeAdView
        activity.binding.flNative.removeAllViews()
        activity.binding.flNative.addView(adView)
        Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
    }

    override fun onAdFailedToLoad() {
        activity.binding.flNative.removeAllViews()
    }
}
