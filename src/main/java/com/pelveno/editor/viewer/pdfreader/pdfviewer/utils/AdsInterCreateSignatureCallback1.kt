/*
 * Ad callback for the signature-creation flow. onNextAction sets AppOpenManager2's skipNextAd true
 * and then runs the given continuation; onAdClosedByUser resets skipNextAd, saves the app-open
 * time and restarts the shared AdsConfig cooldown.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils

import com.nlbn.ads.callback.AdCallback
import com.pelveno.editor.viewer.pdfreader.pdfviewer.adopenapp.AppOpenManager2

class AdsInterCreateSignatureCallback1(private val onNextCallback: () -> Unit) : AdCallback() {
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
