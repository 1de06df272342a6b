/*
 * Serves the permission activity in two roles: it reacts to a launched activity's result and it
 * builds the custom view of each tab.
 */
package app.permission

import android.os.Build
import android.view.Gravity
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission.AccessPermissionActivity

class PermissionResultCallback(val activity: AccessPermissionActivity) : ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Only on API 30 and above is the result turned into finishWithResult(); on older versions the
     * callback does nothing.
     */
    override fun onActivityResult(resultActivity: ActivityResult) {

        if (Build.VERSION.SDK_INT >= 30) {
            activity.finishWithResult()
        }
    }

    // Each tab shows its step's label in a TextView, which the tab listener recolours on selection
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.customView = TextView(activity).apply {
            // position indexes permissionLabels directly, so the labels must cover every tab
            // position or the lookup fails.
            text = activity.permissionLabels[position]
            gravity = Gravity.CENTER
        }
    }
}
