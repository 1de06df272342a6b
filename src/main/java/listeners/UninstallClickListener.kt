package listeners

import android.view.View
import com.nlbn.ads.util.Admob
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.uninstall.OpenReasonAdCallback
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.uninstall.UninstallActivity

/**
 * The buttons of UninstallActivity, by index: 0 keep the app, 1 and 2 try the feature offered
 * instead (both open the app), 3 back, 4 still uninstall (interstitial, then the reason screen).
 */
class UninstallClickListener(private val activity: UninstallActivity, private val index: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0, 1, 2 -> {
                activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                    ?.let { activity.startActivity(it) }
                activity.finish()
            }
            3 -> activity.finish()
            else -> Admob.getInstance().loadAndShowInter(
                activity, activity.getString(R.string.inter_all), true, OpenReasonAdCallback(activity)
            )
        }
    }
}
