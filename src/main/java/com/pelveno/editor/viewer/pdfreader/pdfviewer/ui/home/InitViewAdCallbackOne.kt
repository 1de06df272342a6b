/*
 * An ad callback that records the current time in milliseconds as AdsConfig.lastAdShownTime when
 * the user closes an ad; its onNextAction only calls the base class.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home

import com.nlbn.ads.callback.AdCallback
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsConfig

class InitViewAdCallbackOne : AdCallback() {

    override fun onNextAction() {
        super.onNextAction()
    }

    override fun onAdClosedByUser() {
        super.onAdClosedByUser()
        AdsConfig.lastAdShownTime = System.currentTimeMillis()
    }

}
