package app.permission

import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission.AccessPermissionActivity

class PermissionResultCallback(val activity: AccessPermissionActivity) : ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy {

    override fun onActivityResult(resultActivity: ActivityResult) {

        // Below API 30 the result is ignored and the activity stays open.
        if (Build.VERSION.SDK_INT >= 30) {
            activity.finishWithResult()
        }
    }
}
