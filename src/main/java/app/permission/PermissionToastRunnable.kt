/*
 * Shows feedback toasts on the permission screen.
 */
package app.permission

import android.view.animation.AnimationUtils
import android.widget.Toast
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission.AccessPermissionActivity

class PermissionToastRunnable(val activity: AccessPermissionActivity, val mode: Int) : Runnable {
    override fun run() {
        // Mode 0 shows the guide text and shakes the selected tab; any other mode only shows the
        // text asking to turn on the switch.
        when (mode) {
            0 -> {
                val text = activity.guideText
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
                val tab = activity.selectedTabView
                // The shake is skipped when no tab view is selected, or when the runnable runs
                // after the activity has been destroyed.
                if (tab != null && !activity.isDestroyed) {
                    val anim = AnimationUtils.loadAnimation(activity, R.anim.shake)
                    tab.startAnimation(anim)
                }
            }
            else -> {
                Toast.makeText(activity, activity.enableSwitchText, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
