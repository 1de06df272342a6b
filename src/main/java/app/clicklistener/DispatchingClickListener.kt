/*
 * Routes clicks from many screens through one listener, where the constructor fixes a target and a
 * kind, and onClick casts the target to the type that kind expects before running that screen's
 * handling. Most kinds either close some UI or set a view model's requestPermission flag to true.
 * Kinds 7, 11 and 15 take a PDF list fragment to the system's file-access settings and then post a
 * task one second later on that fragment's handler. Kind 18 asks for the permission shown on the
 * current page of the permission flow, and any kind without its own branch goes to
 * NCCPageViewer.onElementClick.
 */
package app.clicklistener

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import com.example.documenpro.activities.ViewOfficeActivity
import com.example.documenpro.dialog.GoPageDialog
import com.nlbn.ads.util.Admob
import com.pelveno.editor.viewer.pdfreader.pdfviewer.adopenapp.AppOpenManager2
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.ExcelFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.PDFFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.PPTFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.WordFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.ExcelFavouriteFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.PDFFavouriteFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.PPTFavouriteFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.WordFavouriteFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.ExcelRecentFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.PDFRecentFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.PPTRecentFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.WordRecentFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission.AccessPermissionActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission.PermissionFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.document.NCCElementViewer
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.document.NCCPageViewer

// The kind selects which click handling applies to the target it was created with
class DispatchingClickListener(val target: Any, val kind: Int) :
    View.OnClickListener {
    /**
     * The target is cast with as, so a target of the wrong type for its kind throws
     * ClassCastException only when the view is clicked, not when the listener is built. The kind
     * and target passed to the constructor must therefore match.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Uses GONE rather than INVISIBLE, so the hidden layout also stops taking space. The
            // activity itself stays open.
            0 -> (target as ViewOfficeActivity).dialogLayout.visibility = View.GONE
            // Only dismisses the dialog; anything typed into it is not read here.
            1 -> (target as GoPageDialog).dismiss()
            // Kinds 2 to 5 (Facebook's WebDialog and DeviceAuthDialog, a material date-picker
            // internal, the ads library's collapsible native view) are left out: this app does not
            // use them and they need those libraries' internals.
            // The Excel, PPT and Word fragments pass true to their view model's requestPermission
            // and do not open settings here.
            6 -> (target as ExcelFragment).viewModel.requestPermission.value = true
            7 -> {
                val fragment = target as PDFFragment
                // Keeps the app-open ad away while the user is in the settings screen
                AppOpenManager2.getInstance().disabledActivities.add(HomeActivity::class.java)
                // Also turns off the ads library's recent-app notification for HomeActivity.
                // Neither this entry nor the disabled-activity entry is removed anywhere in this
                // listener.
                Admob.getInstance().disableRecentNotificationWithActivity(HomeActivity::class.java)
                // API 30 is Android 11, where broad file access is granted on its own all-files
                // settings screen. Older versions open the app details page instead.
                if (Build.VERSION.SDK_INT >= 30) {
                    val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                    intent.addCategory("android.intent.category.DEFAULT")
                    // A package: URI makes the screen open for this app alone instead of listing
                    // every app.
                    intent.data = Uri.parse(
                        "package:" + fragment.requireActivity().applicationContext.packageName
                    )
                    fragment.startActivity(intent)
                } else {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    // fromParts builds the same package:name form as the branch above, with no
                    // fragment part.
                    intent.data = Uri.fromParts(
                        "package",
                        fragment.requireActivity().applicationContext.packageName, null
                    )
                    fragment.startActivity(intent)
                }
                // The fragment's runnable runs once, 1000 ms after the settings screen is started;
                // any repeating or checking is up to that runnable.
                fragment.handler.postDelayed(fragment.runnable, 1000L)
            }
            8 -> (target as PPTFragment).viewModel.requestPermission.value = true
            9 -> (target as WordFragment).viewModel.requestPermission.value = true
            10 -> (target as ExcelFavouriteFragment).viewModel.requestPermission.value = true
            // Takes the same steps as kind 7, for the favourites PDF list, using that fragment's
            // own handler and runnable.
            11 -> {
                val fragment = target as PDFFavouriteFragment
                AppOpenManager2.getInstance().disabledActivities.add(HomeActivity::class.java)
                Admob.getInstance().disableRecentNotificationWithActivity(HomeActivity::class.java)
                if (Build.VERSION.SDK_INT >= 30) {
                    val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                    intent.addCategory("android.intent.category.DEFAULT")
                    intent.data = Uri.parse(
                        "package:" + fragment.requireActivity().applicationContext.packageName
                    )
                    fragment.startActivity(intent)
                } else {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.fromParts(
                        "package",
                        fragment.requireActivity().applicationContext.packageName, null
                    )
                    fragment.startActivity(intent)
                }
                fragment.handler.postDelayed(fragment.runnable, 1000L)
            }
            12 -> (target as PPTFavouriteFragment).viewModel.requestPermission.value = true
            13 -> (target as WordFavouriteFragment).viewModel.requestPermission.value = true
            // The recent lists follow the same split as the document and favourite lists: Excel,
            // PPT and Word only set the flag, while PDF opens settings.
            14 -> (target as ExcelRecentFragment).viewModel.requestPermission.value = true
            // Takes the same steps as kind 7, for the recent PDF list, except that the task posted
            // after one second is the fragment's checkSettingOn.
            15 -> {
                val fragment = target as PDFRecentFragment
                AppOpenManager2.getInstance().disabledActivities.add(HomeActivity::class.java)
                Admob.getInstance().disableRecentNotificationWithActivity(HomeActivity::class.java)
                if (Build.VERSION.SDK_INT >= 30) {
                    val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                    intent.addCategory("android.intent.category.DEFAULT")
                    intent.data = Uri.parse(
                        "package:" + fragment.requireActivity().applicationContext.packageName
                    )
                    fragment.startActivity(intent)
                } else {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.fromParts(
                        "package",
                        fragment.requireActivity().applicationContext.packageName, null
                    )
                    fragment.startActivity(intent)
                }
                fragment.handler.postDelayed(fragment.checkSettingOn, 1000L)
            }
            16 -> (target as PPTRecentFragment).viewModel.requestPermission.value = true
            17 -> (target as WordRecentFragment).viewModel.requestPermission.value = true
            // Both the activity and a PermissionFragment hosted in it use this kind. A fragment
            // target is resolved to its host activity, which must be an AccessPermissionActivity
            // or the cast throws.
            18 -> {
                val activity = target as? AccessPermissionActivity
                    ?: (target as PermissionFragment).requireActivity() as AccessPermissionActivity
                // Cancels a settings check that is still pending before starting a new request.
                // With ?. a null settingsHandler skips the whole call, but whenever the handler is
                // set, settingsRunnable must be too, or the !! throws.
                activity.settingsHandler?.removeCallbacks(activity.settingsRunnable!!)
                // Requests the permission of the page currently shown
                when (activity.permissionTypes[activity.currentPosition]) {
                    "CAMERA" -> ActivityCompat.requestPermissions(
                        activity,
                        arrayOf("android.permission.CAMERA"),
                        BaseActivity.CAMERA_PERMISSION_REQUEST_CODE
                    )
                    "STORAGE" -> if (Build.VERSION.SDK_INT >= 30) {
                        // From API 30 the storage result comes back through
                        // settingsLauncher. Below that it comes to
                        // onRequestPermissionsResult under its own request code, as the camera's
                        // does. A permission type other than these two makes no request.
                        val intent = Intent(
                            "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                            Uri.parse("package:" + activity.packageName)
                        )
                        activity.settingsLauncher.launch(intent)
                    } else {
                        // Asks for write and read access together under one request code, so both
                        // results come back in a single callback.
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                            ),
                            BaseActivity.ALL_FILE_PERMISSION_REQUEST_CODE
                        )
                    }
                }
            }
            19 -> (target as Dialog).dismiss() // the close button of PDFSignatureActivity's save dialog
            else -> NCCPageViewer.onElementClick(target as NCCElementViewer, v)
        }
    }
}
