/*
 * Shows a screen where the user can grant camera and all-files storage access before going on to
 * the home screen, with an optional native ad. initView decides whether the ad frame loads or is
 * hidden, sets the two switches from the permissions already held, and wires the clicks. The
 * all-files request either opens a system settings page through permissionLauncher or, below
 * Android R, asks for the legacy storage permissions, and in both cases posts checkSettingRunnable
 * on the shared main-thread handler. Answers return through permissionLauncher's callback,
 * onRequestPermissionsResult and onResume, which restore the ad frame, refresh the switches and
 * store whether both permissions are held.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.adopenapp.AppOpenManager2
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityPermissionBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hideView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setOnSafeClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.showView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.hasNetworkConnection
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PermissionActivity : Hilt_PermissionActivity<ActivityPermissionBinding>() {
    companion object {
        val defaultRequestCode: Int = 0
    }

    /**
     * Main-looper handler shared by the click listeners, onDestroy and the polling runnable, so a
     * check posted from one place can be cancelled from another.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Polls until all-files access is granted, then opens the home screen
    private val checkSettingRunnable = object : Runnable {
        // The SDK check inside repeats the annotation's level because isExternalStorageManager
        // exists only from Android R; below it, run does nothing and posts nothing again.
        @RequiresApi(Build.VERSION_CODES.R)
        override fun run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    // The loop ends here because nothing is posted again.
                    startActivity(Intent(this@PermissionActivity, HomeActivity::class.java))
                } else {
                    // The first run comes 1000 ms after a request, then every 200 ms: a grant made
                    // 3 s after launch is seen by about 3.2 s.
                    handler.postDelayed(this, 200)
                }
            }
        }
    }

    override fun initView() {
        AppOpenManager2.getInstance().disabledActivities.add(HomeActivity::class.java)
        // The ad frame is hidden outright if any gate fails: consent does not allow ad requests,
        // full ads are off, or is_load_native_permission is false (unset counts as true).
        if (!ConsentHelper.getInstance(this).canRequestAds() || !Admob.getInstance().isLoadFullAds() ||
            !PreferencesHelper.preferences.getBoolean("is_load_native_permission", true)
        ) {
            binding.frNativeAds.visibility = View.GONE
        } else {
            // With a connection the frame is shown before the ad arrives, so it holds its place
            // while loading; without one it is hidden.
            if (hasNetworkConnection()) {
                showView(binding.frNativeAds)
                Admob.getInstance()
                    .loadNativeAd(
                        this@PermissionActivity,
                        getString(R.string.native_permission),
                        object : NativeCallback() {
                            override fun onNativeAdLoaded(nativeAd: NativeAd) {
                                // Each loaded ad inflates a fresh NativeAdView; removeAllViews
                                // first keeps at most one ad view in the frame.
                                val adView = LayoutInflater.from(this@PermissionActivity)
                                    .inflate(R.layout.ads_native_setup_is_full_ads, null)
                                        as NativeAdView
                                binding.frNativeAds.removeAllViews()
                                binding.frNativeAds.addView(adView)
                                Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                            }

                            // On failure the frame is emptied and collapsed so it takes no space.
                            override fun onAdFailedToLoad() {
                                binding.frNativeAds.removeAllViews()
                                binding.frNativeAds.visibility = View.GONE
                            }
                        },
                    )
            }else{
                hideView(binding.frNativeAds)
            }

        }
        val isFromOpenFile = intent.getBooleanExtra("IS_FROM_OPEN_FILE", false)
        intent.getStringExtra("PATH_FILE_OPEN")
        if (intent.extras?.get("URI_FILE_OPEN") != null) {
            val fileUri: Uri = intent.extras?.get("URI_FILE_OPEN") as Uri
        }
        val fileName = intent.getStringExtra("NAME_FILE_OPEN")
        val where = intent?.getIntExtra("WHERE", 90)
        // The skip button reads Continue as soon as either permission is held, not only when both
        // are.
        if (hasCameraPermission() || hasAllFilePermission()) {
            binding.btSkip.text = resources.getString(R.string.Continue)
        }
        // A granted switch is checked and disabled so it cannot be toggled back; the clickable
        // rows below check again before requesting.
        if (hasCameraPermission()) {
            binding.switchCamera.isChecked = true
            binding.switchCamera.isEnabled = false
        }
        if (hasAllFilePermission()) {
            binding.switchAllFile.isChecked = true
            binding.switchAllFile.isEnabled = false
        }

        // txtGo and btSkip behave the same: stop polling, store true only when both permissions
        // are held (camera alone stores false), then open home.
        binding.txtGo.setOnSafeClick {
            handler.removeCallbacks(checkSettingRunnable)
            if (hasAllFilePermission() && hasCameraPermission()) {
                SharePrefUtils.setPermissionGranted(this, true)
            } else {
                SharePrefUtils.setPermissionGranted(this, false)
            }
            showActivity(HomeActivity::class.java, null)
        }
        binding.btSkip.setOnSafeClick {
            handler.removeCallbacks(checkSettingRunnable)
            if (hasAllFilePermission() && hasCameraPermission()) {
                SharePrefUtils.setPermissionGranted(this, true)
            } else {
                SharePrefUtils.setPermissionGranted(this, false)
            }
            showActivity(HomeActivity::class.java, null)
        }

        // Only requests when access is missing; the button text refresh at the end runs either
        // way.
        binding.viewPermissionAllFile.setOnSafeClick {
            if (!hasAllFilePermission()) {
                handler.removeCallbacks(checkSettingRunnable)
                // The ad frame stays hidden while the request is pending; showHiddenNativeAd
                // restores it once an answer returns.
                hideView(binding.frNativeAds)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        // From Android R, all-files access is granted on a settings page rather
                        // than a runtime dialog; the package: URI points the page at this app's
                        // own entry.
                        val settingsIntent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        settingsIntent.addCategory(Intent.CATEGORY_DEFAULT)
                        settingsIntent.data =
                            Uri.parse(String.format("package:%s", applicationContext.packageName))
                        permissionLauncher.launch(settingsIntent)
                        // Starts the polling described above so a grant is noticed even before
                        // control returns here.
                        handler.postDelayed(checkSettingRunnable, 1000)
                    } catch (e: java.lang.Exception) {
                        // If the per-app page cannot be launched, falls back to the general
                        // all-files access list, which has no package URI.
                        val settingsIntent = Intent()
                        settingsIntent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                        permissionLauncher.launch(settingsIntent)
                        handler.postDelayed(checkSettingRunnable, 1000)
                    }
                } else {
                    try {
                        // Below Android R the legacy write and read storage permissions are
                        // requested instead; the answer arrives in onRequestPermissionsResult
                        // under ALL_FILE_PERMISSION_REQUEST_CODE.
                        ActivityCompat.requestPermissions(
                            this, arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ), BaseActivity.ALL_FILE_PERMISSION_REQUEST_CODE
                        )
                        handler.postDelayed(checkSettingRunnable, 1000)
                    } catch (e: java.lang.Exception) {
                        handler.postDelayed(checkSettingRunnable, 1000)
                    }
                }
            }
            // Checked at once, before the request has an answer; later grants update the text in
            // onResume and the result callbacks.
            if (hasAllFilePermission() || hasCameraPermission()) {
                binding.btSkip.text = resources.getString(R.string.Continue)
            }
        }
        binding.viewPermissionCamera.setOnSafeClick {
            if (!hasCameraPermission()) {
                hideView(binding.frNativeAds)
                // Camera uses the runtime dialog on every version; its answer returns under
                // CAMERA_PERMISSION_REQUEST_CODE.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), BaseActivity.CAMERA_PERMISSION_REQUEST_CODE)
            }
            if (hasAllFilePermission() || hasCameraPermission()) {
                binding.btSkip.text = resources.getString(R.string.Continue)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        // Cancels polling so the runnable cannot open HomeActivity after this activity is
        // destroyed.
        handler.removeCallbacks(checkSettingRunnable)
        super.onDestroy()
    }

    /**
     * Brings back the ad that was hidden when a request started, but only when the same
     * conditions that allow loading it hold.
     */
    private fun showHiddenNativeAd() {
        if (ConsentHelper.getInstance(this).canRequestAds() && Admob.getInstance().isLoadFullAds() &&
            PreferencesHelper.preferences.getBoolean("is_load_native_permission", true) &&
            hasNetworkConnection()
        ) {
            showView(binding.frNativeAds)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Restores the ad frame first, whichever request answered and whatever the outcome.
        showHiddenNativeAd()
        if (requestCode == BaseActivity.ALL_FILE_PERMISSION_REQUEST_CODE) {
            // Only the first entry is checked, which for storage is WRITE_EXTERNAL_STORAGE given
            // the request order; the switch then shows hasAllFilePermission rather than the raw
            // result.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.switchAllFile.isChecked = hasAllFilePermission()
                binding.btSkip.text = resources.getString(R.string.Continue)
            }
        }
        if (requestCode == BaseActivity.CAMERA_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.switchCamera.isChecked = hasCameraPermission()
                binding.btSkip.text = resources.getString(R.string.Continue)
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    "android.permission.CAMERA"
                )
            ) {
                // Permission permanently denied: offer to open the app's settings
                val dialog = Dialog(this, R.style.CustomBottomSheetDialog)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_go_to_permission)
                dialog.setCanceledOnTouchOutside(true)
                // The dialog takes 90% of the screen each way, for example 972 by 2160 pixels on a
                // 1080 by 2400 display.
                val dialogWidth = (resources.getDisplayMetrics().widthPixels * 0.9).toInt()
                val dialogHeight = (resources.getDisplayMetrics().heightPixels * 0.9).toInt()
                val window = dialog.window
                window?.setLayout(dialogWidth, dialogHeight)
                dialog.findViewById<View>(R.id.txtGoToSetting).setOnSafeClick() {
                    // Opens this app's details page in system settings, named by a package URI,
                    // where the camera can be allowed by hand; onResume picks up the change on
                    // return.
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                            "package", packageName, null
                        )
                    )
                    startActivity(intent)
                    dialog.dismiss()
                }
                dialog.show()
            }
            }
    }

    override fun onResume() {
        super.onResume()
        // Returning from settings or a permission dialog lands here, so the text and both switches
        // are rebuilt from the actual permission state each time.
        if (hasCameraPermission() || hasAllFilePermission()) {
            binding.btSkip.text = resources.getString(R.string.Continue)
        }
        binding.switchAllFile.isChecked = hasAllFilePermission()
        binding.switchCamera.isChecked = hasCameraPermission()
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. The callback ignores the result code and records whether
     * both permissions are now held.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            showHiddenNativeAd()
            SharePrefUtils.setPermissionGranted(this, hasAllFilePermission() && hasCameraPermission())
        }


}
