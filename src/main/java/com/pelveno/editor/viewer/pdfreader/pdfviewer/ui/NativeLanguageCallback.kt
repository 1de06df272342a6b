/*
 * Publishes the result of a native ad load to AdsStorage's adShowState holder: the loaded ad, or
 * null on failure so observers see no ad.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui

import com.google.android.gms.ads.nativead.NativeAd
import com.nlbn.ads.callback.NativeCallback
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsStorage

class NativeLanguageCallback : NativeCallback() {
    override fun onAdFailedToLoad() {
        AdsStorage.getInstance()?.adShowState?.value = null
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        AdsStorage.getInstance()?.adShowState?.value = nativeAd
    }
}
