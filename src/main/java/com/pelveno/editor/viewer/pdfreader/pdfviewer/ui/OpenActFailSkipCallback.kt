/*
 * Works like the retry callback but skips the base class's failure handling: a load error goes
 * straight to opening the file in ref and finishing the activity.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui

import com.google.android.gms.ads.LoadAdError
import com.nlbn.ads.callback.AdCallback
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.FileUtils
import kotlin.jvm.internal.Ref

class OpenActFailSkipCallback(
    private val activity: NotificationActivity, private val ref: Ref.ObjectRef<*>
) : AdCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        onNextAction()
    }

    /**
     * The cast needs ref.element to hold a String at call time, or it throws.
     */
    override fun onNextAction() {
        FileUtils.openFileInViewer(
            activity,
            ref.element as String,
            true
        )
        activity.finish()
    }
}
