/*
 * Routes callbacks from several Android and library listener interfaces into one object: each
 * override casts the constructor's target to the type that callback expects and hands the event to
 * it. Fragment results go to a function target, file events to a FileObserverWorker, and task
 * failures to an InAppUpdate's callback. For activity results, kind chooses the branch, and it
 * also fixes whether output is read as a Boolean permission answer or as an ActivityResult. A
 * target or output of the wrong type for the chosen path makes the cast throw ClassCastException.
 */
package com.nlbn.ads.rate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentResultListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.nlbn.ads.util.Admob
import com.nlbn.ads.worker.FileObserverWorker
import com.nlbn.ads.worker.RecursiveFileObserver
import com.otaliastudios.cameraview.BitmapCallback
import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.activity.SettingsActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.visible
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.PDFFavouriteFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.PDFRecentFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission.PermissionActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search.SearchActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature.ListSignatureActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash.SplashActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.InAppUpdate
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils

/**
 * One callback object for many listener types; [kind] selects the handler and [target] is the object it works on.
 */
class CallbackRouter(@JvmField val target: Any, @JvmField val kind: Int) :
    InputConnectionCompat.OnCommitContentListener,
    FragmentResultListener,
    RecursiveFileObserver.IOnEvent,
    ActivityResultCallback<Any?>,
    BitmapCallback,
    OnFailureListener {

    /**
     * Returning false reports that this listener did not take the committed content, so it is left
     * to other handling.
     */
    override fun onCommitContent(info: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean = false

    /**
     * Here target must be a (String, Bundle) -> Unit function; the request key and bundle are
     * passed through unchanged.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (target as (String, Bundle) -> Unit).invoke(requestKey, result)
    }

    override fun onActivityResult(output: Any?) {
        // Kinds 18 and the else branch read output as a Boolean permission answer, 23 ignores
        // output, and 20–22, 24 and 25 read it as an ActivityResult; any kind not listed falls
        // into the SplashActivity branch.
        when (kind) {
            18 -> {
                val granted: Boolean = output as Boolean

                (target as SettingsActivity.SettingsFragment).run {
                    // Granting enables the three dependent preferences and restarts the
                    // notification service if immediate mode applies; denying only unchecks the
                    // notification toggle.
                    if (granted) {
                        restartNotificationServiceIfImmediate(context)
                        immediatePref.setEnabled(true)
                        fahrenheitPref.setEnabled(true)
                        timeRemainingPref.setEnabled(true)
                    } else {
                        notificationPref.setChecked(false)
                    }
                }
            }

            20 -> {
                val result = (output as ActivityResult)

                (target as PDFFavouriteFragment).run {
                    if (result.resultCode == Activity.RESULT_OK) {
                        // stateChange is null when the result carries no data intent, and false
                        // when the extra is absent, so only a present data intent without a true
                        // extra removes the file.
                        val stateChange = result.data?.getBooleanExtra("IS_LIKED_CHANGE", false)
                        if (stateChange != null && !stateChange) {
                            openedFile?.let { file ->
                                viewModel.deleteFavourite(file.path!!)
                                fileAdapter?.deleteItem(file)
                                fileList.remove(file)
                                if (fileList.isEmpty()) {
                                    // Runs only when this removal emptied fileList.
                                    binding.r.visible()
                                }
                            }
                        }
                    }
                }
            }

            21 -> {
                val result = (output as ActivityResult)

                (target as PDFRecentFragment).run {
                    if (result.resultCode == Activity.RESULT_OK) {
                        val stateChange = result.data?.getBooleanExtra("IS_LIKED_CHANGE", false)
                        // A null stateChange from a missing data intent is passed to updateItem as
                        // false.
                        openedFile?.let { file ->
                            if (file.isLiked != stateChange) {
                                fileAdapter?.updateItem(file, stateChange ?: false)
                            }
                        }
                    }
                }
            }

            22 -> {
                val result = (output as ActivityResult)

                (target as HomeActivity).apply {
                    if (result.resultCode == Activity.RESULT_OK) {
                        // The all-files permission is read again and stored whether or not it is
                        // now held.
                        val hasPermission = hasAllFilePermission()

                        SharePrefUtils.setPermissionGranted(this, hasPermission)

                        if (hasPermission) {
                            val data = result.data
                            // A missing data intent counts the same as an "OK" extra of false, so
                            // nothing further happens.
                            val isOK = data?.getBooleanExtra("OK", false) == true

                            if (isOK) {
                                // Both branches share one preference file and key; the first grant
                                // asks for a reload and clears the flag, so on later grants
                                // ADD_FILE goes to openFeature instead.
                                if (pendingFeature == "ADD_FILE") {
                                    if (getSharedPreferences("is_first_granted_permission_add_file", Context.MODE_PRIVATE).getBoolean("is_first_granted_permission_add_file", true)) {
                                        getHomeViewModel().isReloadLiveData.setValue(true)
                                        val editor = getSharedPreferences("is_first_granted_permission_add_file", Context.MODE_PRIVATE).edit()
                                        editor.putBoolean("is_first_granted_permission_add_file", false)
                                        editor.apply()
                                    } else {
                                        openFeature()
                                    }
                                } else {
                                    // Outside ADD_FILE the one-time reload still happens on the
                                    // first grant, but no feature is opened.
                                    if (getSharedPreferences("is_first_granted_permission_add_file", Context.MODE_PRIVATE).getBoolean("is_first_granted_permission_add_file", true)) {
                                        getHomeViewModel().isReloadLiveData.setValue(true)
                                        val editor = getSharedPreferences("is_first_granted_permission_add_file", Context.MODE_PRIVATE).edit()
                                        editor.putBoolean("is_first_granted_permission_add_file", false)
                                        editor.apply()
                                    }

                                    // The flag is cleared before starting HomeActivity, so each
                                    // set of autoOpenCreate leads to one launch.
                                    if (autoOpenCreate) {
                                        autoOpenCreate = false
                                        startActivity(Intent(this, HomeActivity::class.java))
                                    }
                                }
                            }
                        }
                    }
                }
            }

            23 -> {
                (target as PermissionActivity).apply {
                    // The native ad frame is only ever made visible here, never hidden.
                    if (Admob.getInstance().isLoadFullAds) {
                        binding.frNativeAds.visible()
                    }
                    // The switch is synced only on API 30 (R) and above; on older versions it is
                    // left as it was.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        binding.switchAllFile.isChecked = hasAllFilePermission()
                    }
                }
            }

            24 -> {
                val result = (output as ActivityResult)

                (target as SearchActivity).run {
                    if (result.resultCode == Activity.RESULT_OK) {
                        val stateChange = result.data?.getBooleanExtra("IS_LIKED_CHANGE", false)
                        selectedFile?.let { file ->
                            if (file.isLiked != stateChange) {
                                adapter?.updateItem(file, stateChange ?: false)
                            }
                        }
                    }
                }
            }
            // The ActivityResult is handed on unchanged to ListSignatureActivity.
            25 -> (target as ListSignatureActivity).handleCreateResult(output as ActivityResult)
            else -> {
                // Both outcomes log the same event name, differing only in the parameter value,
                // and then call startSplashFlow, so the splash continues whether or not permission
                // was given.
                val allowed = output as Boolean
                val bundle = Bundle()
                (target as SplashActivity).run {
                    if (allowed) {
                        bundle.putString("notification_permission", "allow")
                        FirebaseAnalytics.getInstance(this).logEvent("notification_permission", bundle)
                        startSplashFlow()
                    } else {
                        bundle.putString("notification_permission", "not_allow")
                        FirebaseAnalytics.getInstance(this).logEvent("notification_permission", bundle)
                        startSplashFlow()
                    }
                }
            }
        }
    }

    /**
     * Path may be null and is passed through unchanged together with the event code.
     */
    override fun onFileEvent(path: String?, event: Int) {
        (target as FileObserverWorker).handleFileEvent(path, event)
    }

    /**
     * The bitmap is ignored.
     */
    override fun onBitmapReady(bitmap: Bitmap?) {
    }

    /**
     * Any failure is reported as a finished update, so the caller goes on just as after a normal
     * finish.
     */
    override fun onFailure(e: Exception) {
        (target as InAppUpdate).callback.onUpdateDone()
    }
}
