/*
 * Ad callback that, once the ad step ends or fails to load, opens the file whose path is held in
 * ref and closes the activity. On failure it first runs the base class's handling.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui

import com.google.android.gms.ads.LoadAdError
import com.nlbn.ads.callback.AdCallback
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.FileUtils
import kotlin.jvm.internal.Ref

class OpenActFailRetryCallback(
    private val activity: NotificationActivity,
    private val ref: Ref.ObjectRef<*>
): AdCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        onNextAction()
    }
    /**
     * ref.element is read only now, so a path stored after construction is used; it must hold a
     * String or the cast throws.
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
