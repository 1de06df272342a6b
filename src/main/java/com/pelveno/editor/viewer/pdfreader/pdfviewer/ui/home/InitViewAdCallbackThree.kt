/*
 * An ad callback that records the time in milliseconds when an ad is closed, by the user or
 * otherwise. On the next action it drops the cached interstitial and preloads a new one with the
 * given activity, so a fresh ad is ready for the next show.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home

import com.nlbn.ads.callback.AdCallback
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsConfig

class InitViewAdCallbackThree(private val activity: HomeActivity) : AdCallback() {
    override fun onAdClosedByUser() {
        super.onAdClosedByUser()
        AdsConfig.lastAdShownTime = System.currentTimeMillis()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        AdsConfig.lastAdShownTime = System.currentTimeMillis()
    }

    override fun onNextAction() {
        super.onNextAction()
        AdsConfig.loadedInterAd = null
        AdsConfig.preloadInterAd(activity)
    }
}
