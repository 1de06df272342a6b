/*
 * Walks the user through granting the camera and storage permissions that are still missing, with
 * one pager page and one tab per step, and returns RESULT_OK with an "OK" extra once the last step
 * is granted. initView builds three parallel step lists from the FROM_EXTRA string, then wires the
 * tabs, the pager and the native ad slot. The tab listener keeps the selection pinned to
 * currentPosition, and permission results and onResume move that position forward. Ad state is
 * shared through the AdsStorage singleton's adState LiveData: loadNativeAll writes it and initView
 * observes it.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.clicklistener.DispatchingClickListener
import app.permission.PermissionClickListener
import app.permission.PermissionResultCallback
import app.permission.PermissionToastRunnable
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.adopenapp.AppOpenManager2
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.AccessPermissionBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.gone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.visible
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsStorage
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.StateLoadNative
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.hasNetworkConnection

class AccessPermissionActivity : BaseActivity<AccessPermissionBinding>(layoutId = R.layout.access_permission) {

    /**
     * Process-wide state: the two LiveData values hold the latest camera and storage outcomes set
     * in onRequestPermissionsResult, and loadNativeAll refills the shared native ad.
     */
    companion object {
        val cameraPermissionResult = MutableLiveData<Boolean>()
        val storagePermissionResult = MutableLiveData<Boolean>()
        /**
         * Sets the shared state to LOADING and then requests the native_all unit. A load stores
         * the ad and sets LOADED, and a failure sets FAILED, so each adState observer sees every
         * transition.
         */
        fun loadNativeAll(activity: AccessPermissionActivity) {
            AdsStorage.getInstance()?.adState?.value = StateLoadNative.LOADING
            Admob.getInstance().loadNativeAd(activity,
                activity.getString(R.string.native_all),
                object : NativeCallback() {
                    override fun onAdFailedToLoad() {
                        AdsStorage.getInstance()?.adState?.value = StateLoadNative.FAILED
                    }

                    // Once the stored ad has been shown it is dropped and a new request starts, so
                    // a displayed ad is never handed out again. Each impression starts exactly one
                    // new load.
                    override fun onAdImpression() {
                        super.onAdImpression()
                        AdsStorage.getInstance()?.nativeAd = null
                        loadNativeAll(activity)
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        AdsStorage.getInstance()?.nativeAd = nativeAd
                        AdsStorage.getInstance()?.adState?.value = StateLoadNative.LOADED
                    }
                })
        }
    }

    /**
     * Becomes true once the stored ad is placed in layoutAds. After that the observer returns
     * early, so later adState changes do not replace the ad on screen.
     */
    var nativeAdLoaded = false
    /**
     * Index of the current step into permissionLabels, permissionTypes and permissionGranted. Tab
     * selection always snaps back to this index.
     */
    var currentPosition = 0
    var selectedTabView: TextView? = null
    /**
     * Counts taps on the current, still ungranted tab. At exactly 2 it schedules
     * autoAdvanceRunnable, and a granted step resets it to 0.
     */
    var reselectCount = 0
    var goToSettingsDialog: Dialog? = null
    /**
     * When true, onResume rechecks both permissions and moves on or finishes.
     */
    var returningFromSettings = false
    var settingsHandler: Handler? = null
    var settingsRunnable: Runnable? = null

    /**
     * Parallel lists filled together by initView, one entry per missing permission: a step label,
     * the type string passed to PermissionFragment ("CAMERA" or "STORAGE"), and a granted flag
     * that starts false. Their shared size is the page count.
     */
    val permissionLabels = arrayListOf<String>()
    val permissionTypes = arrayListOf<String>()

    val permissionGranted = arrayListOf<Boolean>()

    var guideText = ""
    var enableSwitchText = ""

    /**
     * Both delayed runnables are removed in onDestroy, so neither fires after the activity is
     * gone.
     */
    val hideGuideRunnable = PermissionToastRunnable(this, 0)
    val hideGuideHandler = Handler()
    val autoAdvanceRunnable = PermissionToastRunnable(this, 1)
    val autoAdvanceHandler = Handler()
    /**
     * onTabSelected clears this flag just before it reselects currentPosition. The reselect
     * callback that follows therefore skips its counting and ad hiding once, then sets the flag
     * back to true.
     */
    var tabSelectionEnabled = true
    /**
     * Keeps the tab row in step with the pager when the page changes from code, as with
     * setCurrentItem in onResume.
     */
    val viewpagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position), true)
        }
    }

    /**
     * Builds the dialog on first use and reuses it afterwards. Its window is 90% of the screen
     * each way; for example, 1080x2400 pixels gives 972x2160. The isShowing check means a second
     * denial does not call show again on an open dialog.
     */
    fun showGoToSettingsDialog() {
        if (goToSettingsDialog == null) {
            goToSettingsDialog = Dialog(this, R.style.CustomBottomSheetDialog)
            goToSettingsDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            goToSettingsDialog!!.setContentView(R.layout.dialog_go_to_permission)
            goToSettingsDialog!!.setCanceledOnTouchOutside(true)

            val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.9).toInt()
            goToSettingsDialog!!.window?.setLayout(width, height)

            goToSettingsDialog!!.findViewById<TextView>(R.id.txtGoToSetting)?.setOnClickListener(PermissionClickListener(this, 1))
        }
        if (goToSettingsDialog != null && !goToSettingsDialog!!.isShowing) {
            goToSettingsDialog!!.show()
        }
    }

    override fun initView() {
        val delayAds = getSharedPreferences("reload_ads_time", MODE_PRIVATE)
            .getInt("reload_ads_time", 999)
        settingsHandler = Handler()

        settingsRunnable = Runnable {
        }

        // Only the "ADD_FILE" source adds steps; any other or missing extra leaves the lists empty
        // and the pager with no pages. Step numbers come from the list size at insertion. With
        // both permissions missing, the labels are step 1 camera and step 2 storage; with only
        // storage missing, storage becomes step 1.
        when (intent.getStringExtra("FROM_EXTRA")) {
            "ADD_FILE" -> {

                if (!hasCameraPermission()) {
                    permissionLabels.add(
                        getString(R.string.step) + " " + (permissionLabels.size + 1) + ". "
                                + getString(R.string.camera)
                    )
                    permissionTypes.add("CAMERA")
                    permissionGranted.add(false)
                }

                if (!hasAllFilePermission()) {
                    permissionLabels.add(
                        getString(R.string.step) + " " + (permissionLabels.size + 1) + ". "
                                + getString(R.string.txt_device_Storage)
                    )
                    permissionTypes.add("STORAGE")
                    permissionGranted.add(false)
                }
            }
        }


        // The ad slot is wired only when full ads are on and the is_load_native_permission_in_app
        // preference is not false (it defaults to true). Otherwise layoutNative is cleared.
        if (Admob.getInstance().isLoadFullAds && PreferencesHelper.preferences.getBoolean(
                "is_load_native_permission_in_app",
                true
            )
        ) {
            // Observes the shared state for this activity's lifecycle. On LOADED, the ad from
            // AdsStorage is placed once. On FAILED while online, a separate
            // native_permission_in_app request is tried, and when that cannot run the slot is
            // hidden. LOADING changes nothing.
            AdsStorage.getInstance()?.adState?.observe(this) { state ->
                if (nativeAdLoaded || isDestroyed) return@observe
                when (state) {
                    StateLoadNative.LOADED -> {
                        val adView = if (Admob.getInstance()
                                .isLoadFullAds
                        ) LayoutInflater.from(this).inflate(
                            R.layout.ads_native_setup_is_full_ads, null
                        ) as NativeAdView
                        else LayoutInflater.from(this).inflate(
                            R.layout.ads_native_setup,
                            null
                        ) as NativeAdView
                        binding.layoutAds.removeAllViews()
                        binding.layoutAds.addView(adView)
                        Admob.getInstance().pushAdsToViewCustom(
                            AdsStorage.getInstance()?.nativeAd,
                            adView
                        )
                        nativeAdLoaded = true

                    }

                    StateLoadNative.FAILED -> {
                        if (hasNetworkConnection() && Admob.getInstance().isLoadFullAds) {
                            try {
                                Admob.getInstance().loadNativeAd(this,
                                    getString(R.string.native_permission_in_app),
                                    object : NativeCallback() {
                                        // This fallback ad goes straight into the view and is not
                                        // stored in AdsStorage. nativeAdLoaded stays false, so a
                                        // later LOADED state can still replace it.
                                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                                            try {
                                                val adView =
                                                    if (Admob.getInstance().isLoadFullAds) LayoutInflater.from(this@AccessPermissionActivity).inflate(
                                                        R.layout.ads_native_setup_is_full_ads,
                                                        null
                                                    ) as NativeAdView
                                                    else LayoutInflater.from(this@AccessPermissionActivity).inflate(
                                                        R.layout.ads_native_setup,
                                                        null
                                                    ) as NativeAdView
                                                binding.layoutAds.removeAllViews()
                                                binding.layoutAds.addView(adView)
                                                Admob.getInstance()
                                                    .pushAdsToViewCustom(nativeAd, adView)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }

                                        // A failed fallback hides the whole slot instead of
                                        // leaving it empty.
                                        override fun onAdFailedToLoad() {
                                            binding.layoutAds.setVisibility(View.GONE)
                                            binding.layoutAds.removeAllViews()
                                        }

                                        // An impression of the fallback also clears the shared ad
                                        // and starts a native_all load. Because nativeAdLoaded is
                                        // still false, the LOADED state from that load places the
                                        // new ad here.
                                        override fun onAdImpression() {
                                            super.onAdImpression()
                                            AdsStorage.getInstance()?.nativeAd = null
                                            loadNativeAll(this@AccessPermissionActivity)
                                        }
                                    })
                            } catch (e: Exception) {
                                // An exception while starting the request is handled the same as a
                                // failed load.
                                binding.layoutAds.setVisibility(View.GONE)
                                binding.layoutAds.removeAllViews()
                            }
                        } else {
                            binding.layoutAds.setVisibility(View.GONE)
                            binding.layoutAds.removeAllViews()
                        }
                    }

                    else -> {}
                }
            }

        } else {
            binding.layoutNative.removeAllViews()
        }

        binding.imgBack.setOnClickListener(PermissionClickListener(this, 0))

        binding.viewPager.adapter = ViewPagerAdapter()

        // Swiping is off. Pages follow tab selection, which the listener below pins to
        // currentPosition.
        binding.viewPager.isUserInputEnabled = false
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Styles the newly selected tab, then selects the current step's tab again, so tapping
            // any other step bounces back. Clearing tabSelectionEnabled first turns the reselect
            // this causes into a no-op.
            override fun onTabSelected(tab: TabLayout.Tab?) {

                binding.layoutAds.visible()

                val tabView = (tab?.customView as? TextView)
                tabView?.setTextColor(
                    ContextCompat.getColor(
                        this@AccessPermissionActivity,
                        R.color.white
                    )
                )
                tabView?.setBackgroundResource(R.drawable.btn_background)
                selectedTabView = tabView


                tabSelectionEnabled = false
                binding.tabLayout.getTabAt(currentPosition)?.select()
            }

            // Restores the unselected colours, so only the current step's tab looks active.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                binding.layoutAds.visible()

                val tabView = (tab?.customView as? TextView)
                tabView?.setTextColor(
                    ContextCompat.getColor(
                        this@AccessPermissionActivity,
                        R.color.unselect_tab_permission
                    )
                )
                tabView?.setBackgroundResource(R.drawable.bg_tab_unslect_permission)
            }

            // A real tap on the current, ungranted step increments reselectCount. The second tap
            // restarts autoAdvanceRunnable after time_delay_permission seconds (default 10, which
            // gives 10000 ms). A tap on a granted current step hides the ad slot. The flag is
            // reset at the end so the next tap counts.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (!permissionGranted[currentPosition] && tabSelectionEnabled) {
                    if (tab!!.position == currentPosition) {
                        reselectCount++
                        if (reselectCount == 2) {
                            autoAdvanceHandler.removeCallbacks(autoAdvanceRunnable)
                            autoAdvanceHandler.postDelayed(
                                autoAdvanceRunnable, getSharedPreferences(
                                    "time_delay_permission",
                                    MODE_PRIVATE
                                ).getInt("time_delay_permission", 10) * 1000L
                            )
                        }
                    }
                }
                if (((permissionGranted[currentPosition])) && ((tabSelectionEnabled))) {
                    if (tab!!.position == currentPosition) {
                        binding.layoutAds.gone()
                    }
                }
                tabSelectionEnabled = true
            }
        })

        // Attaching creates one tab per page, with PermissionResultCallback(this) as the tab
        // configuration strategy.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            PermissionResultCallback(this)
        ).attach()
        binding.viewPager.registerOnPageChangeCallback(viewpagerCallback)
        // Formatted with the 1-based step taken from currentPosition at setup. That position is 0
        // here, so the text shows step 1.
        guideText = getString(R.string.guide_permission).format(currentPosition + 1)

        enableSwitchText = getString(R.string.enable_switch)
    }

    /**
     * Registered in a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Results go to PermissionResultCallback.
     */
    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            PermissionResultCallback(this)
        )

    override fun onDestroy() {
        // Drops pending delayed callbacks before the activity is torn down.
        hideGuideHandler.removeCallbacks(hideGuideRunnable)
        autoAdvanceHandler.removeCallbacks(autoAdvanceRunnable)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // settingsRunnable is assigned in initView, so the non-null assertion holds once setup has
        // run.
        settingsHandler?.removeCallbacks(settingsRunnable!!)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String?>, grantResults: IntArray
    ) {
        super<BaseActivity>.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The slot is shown again after each result when full ads are on, which undoes a hide
        // caused by tapping a granted step.
        if (Admob.getInstance().isLoadFullAds) {
            binding.layoutAds.visible()
        }
        // With two steps maxPage is 2: a grant at position 1 finishes, and a grant at position 0
        // moves to 1 and selects that tab.
        val maxPage = permissionLabels.size
        when (requestCode) {
            // A storage grant either finishes the activity or moves to the next step and resets the
            // reselect count.
            BaseActivity.ALL_FILE_PERMISSION_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    storagePermissionResult.value = true
                    // ===== Storage OK
                    if (currentPosition == maxPage - 1) {
                        finishWithResult()
                    } else {
                        currentPosition += 1
                        reselectCount = 0
                        binding.tabLayout.getTabAt(currentPosition)?.select()
                    }
                } else {
                    // On Android 11 (R) and later, storage uses the all-files-access settings page
                    // for this package, launched through settingsLauncher. Older versions fall
                    // back to the rationale check below.
                    storagePermissionResult.value = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            "package:${this.packageName}".toUri()
                        )
                        settingsLauncher.launch(intent)
                    } else {
                        // shouldShowRequestPermissionRationale returns false when the user has
                        // chosen not to be asked again, and also before any request. That case
                        // leads to the settings dialog.
                        val willProbablyGo2Settings = !ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        if (willProbablyGo2Settings) {
                            showGoToSettingsDialog()
                        }
                    }
                }
            }

            // The camera follows the same advance-or-finish rule as storage.
            BaseActivity.CAMERA_PERMISSION_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // ===== Camera OK
                    cameraPermissionResult.value = true
                    if (currentPosition == maxPage - 1) {
                        finishWithResult()
                    } else {
                        currentPosition += 1;
                        reselectCount = 0;
                        binding.tabLayout.getTabAt(currentPosition)?.select()
                    }
                } else {
                    // The denial is recorded first, and then the same no-rationale check decides
                    // whether the settings dialog appears.
                    cameraPermissionResult.value = false
                    // ===== Camera DENIED
                    val willProbablyGo2Settings = !ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.CAMERA
                    )
                    if (willProbablyGo2Settings) {
                        showGoToSettingsDialog()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the class is re-added to the disabled set and re-passed to
        // enableRecentNotificationWithActivity each time the screen returns.
        AppOpenManager2.getInstance().disabledActivities.add(AccessPermissionActivity::class.java)
        Admob.getInstance()
            .enableRecentNotificationWithActivity(AccessPermissionActivity::class.java)

        // After returning from settings, a camera grant moves straight to page 1, and a storage
        // grant finishes with the result. Both checks run, so with both permissions granted the
        // activity finishes.
        if (returningFromSettings) {
            if (hasCameraPermission()) {
                hasAllFilePermission()
                currentPosition = 1
                binding.viewPager.setCurrentItem(1)
            }

            if (hasAllFilePermission()) {
                hasCameraPermission()
                finishWithResult()
            }
        }
    }


    /** The step that asks for the permission of the page shown (DispatchingClickListener kind 18). */
    fun showScreenBottomBtn() = DispatchingClickListener(this, 18).onClick(binding.viewPager)

    /**
     * Sets RESULT_OK with a true "OK" extra and then closes. Every finishing path in this class
     * goes through here.
     */
    fun finishWithResult() {
        val resultIntent = Intent().apply {
            putExtra("OK", true)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Page count equals the step count. Each page is a PermissionFragment whose "permission"
     * argument is that step's type; for example, position 0 with only storage missing gets
     * "STORAGE". The type travels in arguments because FragmentStateAdapter can recreate fragments
     * from saved state.
     */
    inner class ViewPagerAdapter : FragmentStateAdapter(supportFragmentManager, lifecycle) {
        override fun getItemCount(): Int = permissionLabels.size

        override fun createFragment(position: Int): Fragment {
            val bundle = Bundle().apply {
                putString("permission", permissionTypes[position])
            }
            return PermissionFragment().apply {
                arguments = bundle
            }
        }
    }
}
