/*
 * Ad callback that opens UninstallReasonActivity from the given UninstallActivity once the ad flow
 * hands control back through onNextAction.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.uninstall

import android.content.Intent
import com.nlbn.ads.callback.AdCallback

class OpenReasonAdCallback(private val activity: UninstallActivity) : AdCallback() {

    override fun onNextAction() {
        super.onNextAction()
        activity.startActivity(Intent(activity, UninstallReasonActivity::class.java))
    }

}
