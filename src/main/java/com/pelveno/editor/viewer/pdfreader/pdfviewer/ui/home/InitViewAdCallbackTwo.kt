/*
 * An ad callback that stores the current time in milliseconds as AdsConfig.lastAdShownTime both
 * when the user closes an ad and on the next action, so either path refreshes the timestamp.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home

import com.nlbn.ads.callback.AdCallback
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsConfig

class InitViewAdCallbackTwo : AdCallback() {
    override fun onAdClosedByUser() {
        super.onAdClosedByUser()
        AdsConfig.lastAdShownTime = System.currentTimeMillis()
    }

    override fun onNextAction() {
        super.onNextAction()
        AdsConfig.lastAdShownTime = System.currentTimeMillis()
    }
}
