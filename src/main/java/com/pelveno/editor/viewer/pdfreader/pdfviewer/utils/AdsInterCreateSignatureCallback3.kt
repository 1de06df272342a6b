/*
 * Signature-flow ad callback that behaves like the other two and also manages the shared cache.
 * After the continuation runs, onNextAction clears AdsConfig.loadedInterAd and preloads a
 * replacement using the stored activity.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils

import android.app.Activity
import com.nlbn.ads.callback.AdCallback
import com.pelveno.editor.viewer.pdfreader.pdfviewer.adopenapp.AppOpenManager2

class AdsInterCreateSignatureCallback3(
    private val activity: Activity, private val onNextCallback: () -> Unit
) : AdCallback() {
    override fun onAdClosedByUser() {
        super.onAdClosedByUser()
        AppOpenManager2.getInstance().skipNextAd = false
        PreferencesHelper.saveAppOpenTime(System.currentTimeMillis())
        AdsConfig.lastAdShownTime = System.currentTimeMillis()
    }

    override fun onNextAction() {
        super.onNextAction()
        AppOpenManager2.getInstance().skipNextAd = true
        onNextCallback()
        // Nulling the field first lets preloadInterAd pass its null check and start a new load.
        AdsConfig.loadedInterAd = null
        AdsConfig.preloadInterAd(activity)
        AdsConfig.lastAdShownTime = System.currentTimeMillis()
    }
}
