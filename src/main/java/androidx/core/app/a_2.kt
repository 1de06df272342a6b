package androidx.core.app

import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.NotificationActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.OpenActFailRetryCallback
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.OpenActFailSkipCallback
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import kotlin.jvm.internal.Ref

/**
 * NotificationActivity's step after consent (kind 21, from RemoteConfigFetchListener): opens the
 * recent file in the viewer, after an interstitial when ads may be requested; with no recent file
 * it goes on to the splash like the other notifications.
 */
class a_2(private val activity: NotificationActivity, private val kind: Int) :
    ConsentHelper.ConsentCallback {

    override fun onConsentFinished() {
        val path = Ref.ObjectRef<String?>()
        // The notification's data, else the file last opened in the viewer.
        path.element = activity.intent.data?.path
            ?: PreferencesHelper.preferences.getString("PATH_FILE_RECENT", null)
        if (path.element == null) {
            activity.openSplash()
        } else if (ConsentHelper.getInstance(activity).canRequestAds()) {
            Admob.getInstance().loadAndShowInter(
                activity, activity.getString(R.string.inter_all), true,
                OpenActFailRetryCallback(activity, path)
            )
        } else {
            OpenActFailSkipCallback(activity, path).onNextAction()
        }
    }
}
