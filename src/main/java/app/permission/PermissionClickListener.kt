/*
 * Handles clicks on the permission screen. Mode 0 simply finishes the activity. Any other mode
 * excludes the activity from AppOpenManager2 and from Admob's recent notification, opens this
 * app's system details settings, sets returningFromSettings and dismisses the settings dialog if
 * one is showing.
 */
package app.permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.nlbn.ads.util.Admob
import com.pelveno.editor.viewer.pdfreader.pdfviewer.adopenapp.AppOpenManager2
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission.AccessPermissionActivity

class PermissionClickListener(val activity: AccessPermissionActivity, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            else -> {
                // These exclusions are registered before startActivity, so they are already in
                // place when the settings screen opens.
                AppOpenManager2.getInstance()
                    .disabledActivities
                    .add(AccessPermissionActivity::class.java)
                Admob.getInstance()
                    .disableRecentNotificationWithActivity(AccessPermissionActivity::class.java)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // Builds a "package:<this app's package>" URI so the settings intent opens the
                // details page of this app rather than a general list.
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivity(intent)
                activity.returningFromSettings = true
                // The dialog may never have been created, so it is dismissed only when present.
                if (activity.goToSettingsDialog != null) {
                    activity.goToSettingsDialog!!.dismiss()
                }
            }
        }
    }
}
