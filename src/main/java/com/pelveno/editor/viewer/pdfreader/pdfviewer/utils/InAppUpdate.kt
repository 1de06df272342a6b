/*
 * Drives a Play Core immediate in-app update and reports completion through callback.onUpdateDone.
 * When constructed with isOpenApp, it fetches update info and starts the immediate flow with
 * request code 500 if an update is available; otherwise it reports done. Without isOpenApp it
 * reports done at once. updateState records whether a flow was started, and the owning activity
 * should call checkUpdateOnResume so an interrupted flow can be relaunched. The instance is also
 * registered as an install-state listener for download completion.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils

import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class InAppUpdate(private val activity: AppCompatActivity, isOpenApp: Boolean, val callback: InstallUpdatedListener) : InstallStateUpdatedListener {

    // updateState variable for the update status control
    private var updateState = 0
    val appUpdateManager: AppUpdateManager
    init {
        appUpdateManager = AppUpdateManagerFactory.create(activity)

        if (isOpenApp) {
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        500
                    )
                    // Switches checkUpdateOnResume to the relaunch branch for this instance.
                    updateState = 1
                } else {
                    callback.onUpdateDone()
                }
            }
            // A failed info request also reports done, so the caller proceeds either way.
            appUpdateManager.appUpdateInfo.addOnFailureListener {
                callback.onUpdateDone()
            }
            appUpdateManager.registerListener(this)

        } else {
            callback.onUpdateDone()
        }
    }

    fun checkUpdateOnResume() {
        // Requests the current update info.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (updateState == 0) {

                // With no flow started here, a download that has already finished is only reported
                // to the callback.
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    callback.onUpdateDone()
                }
            } else if (updateState == 1) {
                // An interrupted immediate update shows up as
                // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, and relaunching the flow brings its
                // full-screen UI back.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                ) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        500
                    )
                    // If an in-app update is already running, resume the update.
                    updateState = 1
                }
            }

        }
    }

    override fun onStateUpdate(installState: InstallState) {

        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            // Downloads that finish after the activity starts closing are not reported.
            if (!activity.isFinishing) {
                callback.onUpdateDone()
            }
        }
    }

}
