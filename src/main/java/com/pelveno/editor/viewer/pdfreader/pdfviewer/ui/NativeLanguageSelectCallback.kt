/*
 * Publishes the result of a native ad load to AdsStorage's adLoadState holder: the loaded ad, or
 * null on failure so observers see no ad.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui

import com.google.android.gms.ads.nativead.NativeAd
import com.nlbn.ads.callback.NativeCallback
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsStorage

class NativeLanguageSelectCallback : NativeCallback() {
    override fun onAdFailedToLoad() {
        AdsStorage.getInstance()?.adLoadState?.value = null
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        AdsStorage.getInstance()?.adLoadState?.value = nativeAd
    }
}
