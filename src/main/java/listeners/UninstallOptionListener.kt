package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.uninstall.UninstallReasonActivity

/**
 * The views of UninstallReasonActivity, by code: 0 cancel and 2 back close the survey, 1 hands the
 * app to the system's uninstall request.
 */
class UninstallOptionListener(private val activity: UninstallReasonActivity, private val code: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        if (code == 1) {
            activity.startActivity(
                Intent(Intent.ACTION_DELETE, Uri.parse("package:" + activity.packageName))
            )
        } else {
            activity.finish()
        }
    }
}
