/*
 * Adapts an AdCallback for signature creation. Closing the ad resets skipNextAd, saves the
 * app-open time and stamps AdsConfig.lastAdShownTime; onNextAction sets skipNextAd true, runs
 * onNextCallback, then stamps the cooldown again.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils

import com.nlbn.ads.callback.AdCallback
import com.pelveno.editor.viewer.pdfreader.pdfviewer.adopenapp.AppOpenManager2

class AdsInterCreateSignatureCallback2(private val onNextCallback: () -> Unit) : AdCallback() {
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
        AdsConfig.lastAdShownTime = System.currentTimeMillis()
    }
}
