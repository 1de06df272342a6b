/*
 * Hosts the home screen: a navigation host tied to the bottom navigation bar, a create-PDF button
 * that opens a dialog for picking photos or the camera, and the ad, consent, rating and exit flows
 * around it. initView runs setup once: it counts launches, observes
 * HomeViewModel.createPdfRequested, and wires navigation and the permission launcher; onResume
 * rechecks permission and ad flags each time the screen returns. Shared preferences carry state
 * between launches, and the launch count, the save count and a rated flag decide when the rating
 * dialog appears. Creating a PDF needs camera and all-files permission; without them the
 * permission screen is launched first and the dialog opens on return.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home

import android.content.Intent
import androidx.fragment.app.Fragment
import android.provider.Settings
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.example.documenpro.utils.AdsUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.adopenapp.AppOpenManager2
import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.service.NotificationUpdateService
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.HomeActivityBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogCreatePdf
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.clickWithDebounce
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.camera.CameraActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf.PickPhotoActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission.AccessPermissionActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.rate.RatingDialog
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsConfig
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsStorage
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.StateLoadNative
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.UpdateEvent
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.hasNetworkConnection
import dagger.hilt.android.AndroidEntryPoint
import listener.HomeDestinationListener
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity<HomeActivityBinding>() {

    private var navHostFragment: NavHostFragment? = null
    private var navController: NavController? = null

    private val viewModel: HomeViewModel by viewModels()
    private var createPdfDialog: DialogCreatePdf? = null

    var autoOpenCreate = false
    /**
     * Tells permissionLauncher what the returning screen was for; only "ADD_FILE" makes it open
     * the create dialog, and requestStoragePermission sets "STORAGE" instead.
     */
    var pendingFeature: String = "ADD_FILE"

    var bannerHidden = false

    /**
     * Runs whenever the launched permission or settings screen returns, whatever its result code,
     * so the dialog opens only if both permissions are held by then; a user who backs out without
     * granting them stays on the home screen.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (pendingFeature == "ADD_FILE" && hasCameraPermission() && hasAllFilePermission()) {
                openFeature()
            }
        }

    /**
     * Publishes LOADING, then either LOADED with the ad stored in AdsStorage or FAILED, so
     * observers of adState know when nativeAd can be read.
     */
    fun loadNativeAll() {
        AdsStorage.getInstance()?.adState?.postValue(StateLoadNative.LOADING)
        Admob.getInstance()
            .loadNativeAd(this, getString(R.string.native_all), object : NativeCallback() {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    AdsStorage.getInstance()?.adState?.postValue(StateLoadNative.LOADED)
                    AdsStorage.getInstance()?.nativeAd = nativeAd
                }

                override fun onAdFailedToLoad() {
                    AdsStorage.getInstance()?.adState?.postValue(StateLoadNative.FAILED)
                }

                // Once the stored ad has been shown it is cleared and this method calls itself, so
                // every impression starts loading a replacement.
                override fun onAdImpression() {
                    super.onAdImpression()
                    AdsStorage.getInstance()?.nativeAd = null
                    loadNativeAll()
                }
            })
    }

    /**
     * Hides the bottom bar while the dialog is up; only the dialog's second callback makes it
     * visible again.
     */
    fun openFeature() {
        createPdfDialog = if (createPdfDialog == null) {
            binding.bottomNavView.visibility = View.GONE

            // The callbacks are, in order: pick photos, close, and open the camera; the first two
            // post false to createPdfRequested so its observer does not click the button again.
            DialogCreatePdf(this, {
                startActivity(Intent(this, PickPhotoActivity::class.java))
                getHomeViewModel().createPdfRequested.postValue(false)
            }, {
                binding.bottomNavView.visibility = View.VISIBLE
                getHomeViewModel().createPdfRequested.postValue(false)
            }, {
                startActivity(Intent(this, CameraActivity::class.java))
            })
        } else {
            binding.bottomNavView.visibility = View.GONE

            DialogCreatePdf(this, {
                startActivity(Intent(this, PickPhotoActivity::class.java))
                getHomeViewModel().createPdfRequested.postValue(false)
            }, {
                binding.bottomNavView.visibility = View.VISIBLE
                getHomeViewModel().createPdfRequested.postValue(false)
            }, {
                startActivity(Intent(this, CameraActivity::class.java))
            })
        }

        // Guards against showing the same dialog twice when the button and a view-model request
        // both fire.
        if (!createPdfDialog!!.isShowing) {
            createPdfDialog!!.show()
        }
        // Switches the window to sticky immersive full screen, hiding the status and navigation
        // bars while the dialog is shown.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    override fun initView() {

        PreferencesHelper.preferences.edit().putBoolean("IS_OPEN_INTRO", true).apply()
        bannerHidden = false

        // Both delayed tasks only toggle the bottom bar; hideBanner runs at one second and
        // showBanner at two, so the bar is hidden briefly and ends up visible.
        Handler(Looper.getMainLooper()).postDelayed({
            showBanner()
        }, 2000L)

        startService(Intent(this, NotificationUpdateService::class.java))
        PreferencesHelper.getLanguage()

        PreferencesHelper.preferences.edit()
            .putBoolean("IS_FIRST_OPEN_VER2", false).apply()

        SharePrefUtils.setPermissionGranted(this, hasAllFilePermission())
        val isPermissionGranted = getSharedPreferences("is_granted_permission", MODE_PRIVATE)
            .getBoolean("is_granted_permission", false)

        // isLoading receives the flag stored under "is_granted_permission", not the live result
        // from hasAllFilePermission.
        getHomeViewModel().isLoading.postValue(isPermissionGranted)

        // A true value clicks the create button as if the user had tapped it, so the same
        // permission check and dialog path apply.
        getHomeViewModel().createPdfRequested.observe(this) {
            if (it) {
                binding.btnCreatePdf.performClick()
                autoOpenCreate = true
            }
        }

        // Navigation
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.containerFragment) as NavHostFragment
        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null && fragment.isAdded) {
                val id = fragment.id
            }
        }
        navController = navHostFragment?.navController
        // Ties the bottom bar's items to the navigation graph, so selecting one navigates and
        // destination changes update the selection.
        navController?.let { binding.bottomNavView.setupWithNavController(it) }

        navController?.addOnDestinationChangedListener(HomeDestinationListener(this))

        // Consent
        val consent = ConsentHelper.getInstance(this)
        // Consent is reset before the consent flow whenever the helper reports that ads cannot be
        // loaded and shown; native ads start loading only from that flow's callback.
        if (!consent.canLoadAndShowAds()) consent.reset()

        consent.obtainConsentAndShow(this) { loadNativeAll() }

        // Lưu số lần mở app
        val sp = getSharedPreferences("start_welcome", MODE_PRIVATE)
        // Adds one per setup, so the first launch stores 1, the second 2; onBackPressed reads this
        // count to time the rating dialog.
        getSharedPreferences("start_welcome", MODE_PRIVATE).edit {
            putInt("counts", sp.getInt("counts", 0) + 1)
        }

        binding.btnCreatePdf.clickWithDebounce {
            if (hasCameraPermission() && hasAllFilePermission()) {
                openFeature()
            } else {
                pendingFeature = "ADD_FILE"
                permissionLauncher.launch(
                    Intent(
                        this,
                        AccessPermissionActivity::class.java
                    ).putExtra("FROM_EXTRA", "ADD_FILE")
                )
            }
        }

        getHomeViewModel().clearCache(this)

        // A "function" extra is posted as a sticky UpdateEvent, so subscribers that register after
        // this point still receive it.
        intent?.let {
            it.getStringExtra("function")?.let { data ->
                EventBus.getDefault().postSticky(UpdateEvent(data))
            }
        }

        Handler(Looper.getMainLooper()).postDelayed({
            hideBanner()
        }, 1000L)

    }


    /**
     * While the app is unrated, launch counts 1, 3, 5 and 7 show the rating dialog set to close
     * the app when it is dismissed; for example, pressing back during the third launch shows it.
     * Otherwise the exit dialog is shown when full ads are enabled, or the app closes at once.
     */
    override fun onBackPressed() {
        val sp = getSharedPreferences("start_welcome", MODE_PRIVATE)
        if (!getSharedPreferences("data", MODE_PRIVATE).getBoolean("rated", false)) {
            val counts = sp.getInt("counts", 0)
            if (counts == 1 || counts == 3 || counts == 5 || counts == 7) {
                showDialogRatedApp(true)
            } else if (Admob.getInstance().isLoadFullAds) {
                AdsConfig.showExitDialog(this) { finishAffinity() }
            } else {
                finishAffinity()
            }
        } else if (Admob.getInstance().isLoadFullAds) {
            AdsConfig.showExitDialog(this) {
                finishAffinity()
            }
        } else {
            finishAffinity()
        }
    }

    override fun onResume() {
        super.onResume()
        Admob.getInstance().enableRecentNotificationWithActivity(HomeActivity::class.java)
        val time = AdsUtils.lastAdTime
        // Keeps the larger of the two ad timestamps, so AdsConfig never moves back to an older
        // time.
        if (time > AdsConfig.lastAdShownTime) {
            AdsConfig.lastAdShownTime = time
        }
        AdsUtils.isAdLoading = false
        // Rating / Banner logic
        if (getSharedPreferences("ads_banner_collapse", MODE_PRIVATE)
                .getBoolean("check_back_home", false)
        ) {
            // The flag is cleared first so the rating check below runs once per time it is set.
            getSharedPreferences("ads_banner_collapse", MODE_PRIVATE).edit {
                putBoolean("check_back_home", false)
            }
            val saveCount = getSharedPreferences("click_save", MODE_PRIVATE).getInt("counts_save", 0)
            if (!getSharedPreferences("data", MODE_PRIVATE).getBoolean("rated", false)) {
                when (saveCount) {
                    // While unrated, the dialog appears when the save counter is 2, 4, 6 or 8, and
                    // closing it leaves the app open.
                    2, 4, 6, 8 -> showDialogRatedApp(false)
                }
            }
            if (PreferencesHelper.preferences.getBoolean("is_load_banner_collapse", true)) showBanner()

        } else if (PreferencesHelper.preferences.getBoolean("is_load_banner_collapse", true)) showBanner()

        // The create button is visible only while all-files access is held, so revoking it in
        // settings hides the button on return.
        if (hasAllFilePermission()) binding.btnCreatePdf.visibility =
            View.VISIBLE else binding.btnCreatePdf.visibility = View.GONE

        // Undoes excludeFromAppOpen, so an exclusion lasts only until this screen resumes again.
        AppOpenManager2.getInstance().disabledActivities.remove(HomeActivity::class.java)

    }

    fun showBanner() {
        binding.bottomNavView.visibility = View.VISIBLE
    }

    fun hideBanner() {
        binding.bottomNavView.visibility = View.GONE
    }

    /**
     * Shows the interstitial only when online, the preference allows it, and more than 15 seconds
     * have passed since the stored time; with the last ad at 100 s and now 110 s the gap is 10, so
     * function runs directly.
     */
    fun initAdsDetail(function: () -> Unit) {
        val currentTime = System.currentTimeMillis() / 1000
        val lastShownTimeInSeconds = SharePrefUtils.lastAdTime
        if (hasNetworkConnection() && (currentTime - lastShownTimeInSeconds) > 15 && PreferencesHelper.preferences
                .getBoolean("is_load_inter_detail", true)
        ) {
            AdsConfig.showInterDetailAd(this, { function() }, {
                // The second callback records the time in seconds, which is the timestamp the
                // 15-second gap is checked against.
                SharePrefUtils.lastAdTime = System.currentTimeMillis() / 1000
            })
        } else {
            function()
        }
    }

    fun showDialogRatedApp(checkFinish: Boolean) {
        // The saved language is applied before the dialog is built, so its strings use that
        // locale.
        AppUtils.applySavedLanguage(this)
        val ratingDialog = RatingDialog(this)
        ratingDialog.listener = RatedAppListener(this, ratingDialog, checkFinish)
        try {
            ratingDialog.show()
            // The banner container and bottom bar stay hidden while the dialog is open; on dismiss
            // they come back only if the container holds a view.
            val bannerContainer = findViewById<FrameLayout>(R.id.ln_banner)
            if (bannerContainer != null) {
                bannerContainer.visibility = View.GONE
                binding.bottomNavView.visibility = View.GONE
                ratingDialog.setOnDismissListener {
                    if (bannerContainer.getChildCount() > 0) {
                        bannerContainer.visibility = View.VISIBLE
                        showBanner()
                    } else {
                        bannerContainer.visibility = View.GONE
                    }
                }
            }
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
    }

    fun getHomeViewModel(): HomeViewModel {
        return viewModel
    }

    /**
     * Delegates to the companion so code without an instance can exclude this screen from app-open
     * ads.
     */
    fun excludeFromAppOpen() = Companion.excludeFromAppOpen()

    fun removeFromExclusion() {
        AppOpenManager2.getInstance().disabledActivities.remove(HomeActivity::class.java)
    }

    fun doNotShowAppOpen() {
        AppOpenManager2.getInstance().skipNextAd = true
    }

    /**
     * Opens the system's all-files access screen; the app-open ad stays off while it is up.
     */
    fun requestStoragePermission() {
        excludeFromAppOpen()
        pendingFeature = "STORAGE"
        permissionLauncher.launch(
            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:$packageName"))
        )
    }

    fun checkPermissions() {
        if (!hasAllFilePermission()) {
            requestStoragePermission()
        }
    }

    fun displayFragment(fragment: Fragment) {
        // Replaces the navigation host's container directly and adds the transaction to the back
        // stack.
        supportFragmentManager.beginTransaction().replace(R.id.containerFragment, fragment)
            .addToBackStack(null).commit()
    }

    companion object {
        fun excludeFromAppOpen() {
            AppOpenManager2.getInstance().disabledActivities.add(HomeActivity::class.java)
        }
    }

    /**
     * finishAppOnClose decides whether the Later, Rate and review-flow paths also close the whole
     * app with finishAffinity.
     */
    internal class RatedAppListener(
        private val activity: HomeActivity,
        private val ratingDialog: RatingDialog,
        private val finishAppOnClose: Boolean
    ) :
        RatingDialog.OnPress {
        override fun onLater() {
            ratingDialog.dismiss()
            if (finishAppOnClose)
                activity.finishAffinity()
        }

        /**
         * Marks the app rated, which stops both rating triggers from showing the dialog again.
         */
        override fun onRate() {
            SharePrefUtils.setRated(activity)
            ratingDialog.dismiss()
            if (finishAppOnClose)
                activity.finishAffinity()
            Toast.makeText(
                activity,
                activity.getString(R.string.thank_you),
                Toast.LENGTH_SHORT
            ).show()
        }


        /**
         * Asks the Play in-app review API for a review flow; the dialog stays open until the
         * request completes.
         */
        override fun onRatingChanged() {
            val manager = ReviewManagerFactory.create(activity)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                onReviewFlowResult(manager, activity, ratingDialog, finishAppOnClose, task)
            }
        }

        companion object {
            /**
             * If the request fails, the dialog is dismissed without marking the app rated; if it
             * succeeds, the app is marked rated and the dialog dismissed only after the review
             * flow reports success.
             */
            internal fun onReviewFlowResult(
                manager: ReviewManager,
                activity: HomeActivity,
                ratingDialog: RatingDialog,
                finishAppOnClose: Boolean,
                task: Task<ReviewInfo>
            ) {
                if (task.isSuccessful) {
                    val flow = manager.launchReviewFlow(activity, task.result)

                    flow.addOnSuccessListener { _: Void? ->
                        SharePrefUtils.setRated(activity)
                        ratingDialog.dismiss()
                        if (finishAppOnClose) activity.finishAffinity()
                    }
                } else {
                    ratingDialog.dismiss()
                    if (finishAppOnClose) activity.finishAffinity()
                }
            }
        }
    }
}
