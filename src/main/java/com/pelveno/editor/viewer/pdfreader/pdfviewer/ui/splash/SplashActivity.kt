/*
 * Runs the app's launch screen: after InAppUpdate reports its check done,
 * NotificationPermissionListener settles the notification permission on Android 13 and later, and
 * every permission outcome ends in startSplashFlow. That flow schedules a notification worker,
 * applies the stored language, starts a remote-config fetch, animates the progress bar for three
 * seconds and then calls initAdsSplash. initAdsSplash gathers consent and then either shows a
 * splash interstitial, whose AdsSplashCallback later calls navigateNext, or calls navigateNext
 * directly. navigateNext goes to a file viewer when initView or onNewIntent resolved a file from
 * the intent's data into filePath, and otherwise to the language, tutorial or home screen. The
 * nested native callbacks publish a loaded native ad, or null, into AdsStorage.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash

import android.Manifest.permission.POST_NOTIFICATIONS
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import com.example.documenpro.utils.AdsUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.firestore.core.RemoteConfigFetchListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.adopenapp.AppOpenManager2
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivitySplashBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.service.NotificationWorker
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.language.LanguageActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.tutorial.TutorialActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.uninstall.UninstallActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsConfig
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsStorage
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.FileUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.InAppUpdate
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.InstallUpdatedListener
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferenceHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.data_temp.RealPathUtil
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.hasNetworkConnection
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The annotation makes Hilt generate the Hilt_SplashActivity base class that this class extends,
 * so injection runs before the activity's own code.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity<ActivitySplashBinding?>() {
    lateinit var preferenceHelper: PreferenceHelper
    /**
     * Assigned in initView and replaced in onNewIntent; onResume and onDestroy read it, so they
     * depend on initView having run first, since reading an unset lateinit property throws.
     */
    private lateinit var inAppUpdate: InAppUpdate
    /**
     * Stays null until initAdsSplash runs three seconds into the splash flow, so onResume can pass
     * null to Admob before that point.
     */
    private var adCallback: AdsSplashCallback? = null
    private var dataUri: Uri? = null
    private lateinit var shortcutCallback: ShortcutInterCallback
    private var isColdStart: Boolean = false
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Serves as both the progress bar's max and the animator's end value, so the bar is full
     * exactly when the 3000 ms animation ends; it is also handed to Admob in onResume.
     */
    val adTimeout = 300

    /**
     * An empty string means the launch carried no file; navigateNext and initAdsSplash both branch
     * on isNotEmpty.
     */
    private var filePath: String = ""
    /**
     * resolveIntentData fills this only while it is still empty, so a later intent keeps the first
     * resolved name.
     */
    private var fileName: String? = ""

    /**
     * Handed to InAppUpdate as its callback; onUpdateDone is the step after the update check that
     * gates startSplashFlow on the notification permission, and onActivityResult casts the
     * callback back to this type to reach the activity.
     */
    class NotificationPermissionListener(val activity: SplashActivity) : InstallUpdatedListener {
        override fun onUpdateDone() {
            // POST_NOTIFICATIONS is only a runtime permission from API 33, so older devices start
            // the flow at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(activity, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    activity.startSplashFlow()
                } else {
                    // The rationale flag is true after one earlier denial, and in that case the
                    // system prompt is shown again directly.
                    if (activity.shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)) {
                        activity.notificationPermissionLauncher.launch(POST_NOTIFICATIONS)
                    } else {
                        // With no rationale, the user has either never been asked or has refused
                        // for good; the "notification_first_time" flag tells these apart, so the
                        // first run gets the system prompt and later runs get the settings dialog.
                        val prefs = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE)
                        val isFirstTime = prefs.getBoolean("notification_first_time", true)
                        if (isFirstTime) {
                            // The flag is cleared before the launch, so no later call can take
                            // this branch again.
                            prefs.edit().putBoolean("notification_first_time", false).apply()
                            activity.notificationPermissionLauncher.launch(POST_NOTIFICATIONS)
                        } else {
                            activity.showNotificationPermissionDialog()
                        }
                    }
                }
            } else {
                activity.startSplashFlow()
            }
        }
    }

    /**
     * The launcher is registered as a property initializer because androidx requires registration
     * before the activity reaches STARTED. Denial leads to the dialog, whose buttons start the
     * splash flow.
     */
    private val notificationPermissionLauncher : ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            startSplashFlow()
        } else {
            showNotificationPermissionDialog()
        }
    }

    /**
     * Reached from the update listener, the permission result, the dialog's Cancel button and
     * request code 1111; each call enqueues its own worker and posts its own delayed
     * initAdsSplash.
     */
    fun startSplashFlow() {
        // initAdsSplash and navigateNext read PreferencesHelper.preferences, so it is assigned
        // before either can run.
        PreferencesHelper.preferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        // One-shot work that starts no earlier than one second after enqueue.
        val workRequest = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .setInitialDelay(1000, TimeUnit.MILLISECONDS)
            .build()

        WorkManagerImpl.getInstance(this).enqueue(workRequest)

        // The 3000 ms delay matches the progress animator's duration, so the ad step begins as the
        // bar fills.
        Handler(Looper.getMainLooper()).postDelayed({
            initAdsSplash()
        }, 3000)

        // The locale is applied to this activity's resources before the next getString, so the
        // loading text comes out in the stored language.
        val locale = Locale(PreferencesHelper.getLanguage())
        val config = this.resources.configuration
        config.setLocale(locale)
        this.resources.updateConfiguration(config, this.resources.displayMetrics)
        binding?.txtLoading?.text = getString(R.string.this_action_may_contain_advertising)

        setColorStatusBar(ContextCompat.getColor(this, R.color.color_splash))
        AppOpenManager2.getInstance().disabledActivities.add(SplashActivity::class.java)

        // Fetch remote config
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The XML defaults serve reads until a fetch is activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // A 30 s fetch timeout; the 3600 s minimum interval means a fetch within the hour reuses
        // cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setFetchTimeoutInSeconds(30)
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Asynchronous: nothing in this method waits for it, and initAdsSplash runs on its own 3 s
        // timer whether or not the fetch has finished.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(RemoteConfigFetchListener(3, remoteConfig, this))

        binding?.progressBar?.max = adTimeout

        // With a single value, ObjectAnimator animates from the property's current value, 0 on a
        // fresh bar, up to 300 through setProgress.
        val progressAnimator = ObjectAnimator.ofInt(
            binding?.progressBar,
            "progress",
            adTimeout, // final progress value
        )
        progressAnimator.duration = 3000 // animation duration in milliseconds

        progressAnimator.start()

        val isFromUninstall = intent?.getBooleanExtra("DISMISS_NOTIFICATION", false) ?: false
    }

    /**
     * Called by RemoteConfigFetchListener once the fetched flags are copied to the preferences;
     * navigateNext reads them when the splash moves on, so nothing here waits on the fetch.
     */
    fun onRemoteConfigLoaded() {
    }

    /**
     * The dialog is not cancelable, so only its buttons close it. Both lead to startSplashFlow:
     * Cancel at once, Go Setting through request code 1111 on return from the settings screen.
     */
    private fun showNotificationPermissionDialog() {
        val alertDialog = AlertDialog.Builder(this)
            .setTitle("Permission Needed")
            .setMessage("We need notification permissions to show you updates.")
            .setPositiveButton("Go Setting") { _, _ ->
                val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A "package" URI with this app's package name makes the settings intent open this
                // app's details page.
                val uri = android.net.Uri.fromParts("package", packageName, null)
                intent.data = uri
                // The result comes back to onActivityResult under 1111, which restarts the splash
                // flow.
                startActivityForResult(intent, 1111)
            }
            .setNegativeButton("Cancel") { _, _ ->
                startSplashFlow()
            }
            .setCancelable(false)
            .show()

        // getButton is only non-null after show() has built the dialog, so this call must come
        // after it.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(this, R.color.black))
    }

    /**
     * Decides the next screen. With filePath "/storage/a.pdf" and all-file permission it opens the
     * viewer, and without that permission it opens Home. With no file, a returning user goes to
     * Home; on a first open the user goes to Language if "display_language" is set (default
     * false), otherwise to Tutorial if "display_intro" is set (default true), otherwise to Home.
     */
    private fun navigateNext() {
        AdsUtils.interstitialAd = null
        if(filePath.isNotEmpty()) {
            // Marks the file-open path; among the no-file branches, only the first-open branch
            // writes it back to false.
            PreferencesHelper.preferences.edit().putBoolean("IS_FROM_OPEN_FILE_222", true).apply()
            if (hasAllFilePermission()) {
                AppOpenManager2.getInstance().isAppResumeEnabled = false
                // With the "fromActionView" extra, the path comes from the "filePath" extra rather
                // than from the resolved URI.
                if (intent.getBooleanExtra("fromActionView", false)) {
                    filePath = intent.getStringExtra("filePath").toString()
                }
                FileUtils.openFileInViewer(this, filePath, true)
            }
            else {
                showActivity(HomeActivity::class.java, null)
            }
        }
        else {
            // isFirstOpen false means a returning user, who skips the onboarding screens.
            if(PreferencesHelper.isFirstOpen().not()) {
                showActivity(HomeActivity::class.java, null)
            }
            else {
                // The stored language is applied before any onboarding screen starts.
                AppUtils.setLanguage(this, PreferencesHelper.getLanguage())
                if (PreferencesHelper.preferences.getBoolean("display_language", false)) {
                    val intent = Intent(this, LanguageActivity::class.java)
                    intent.putExtra("IS_FIRST_OPEN", true)
                    startActivity(intent)
                }
                else if (PreferencesHelper.preferences.getBoolean("display_intro", true)) {
                    TutorialActivity.start(this)
                }
                else {
                    showActivity(HomeActivity::class.java, null)
                }
                // Runs after whichever onboarding or home screen was started.
                PreferencesHelper.preferences.edit().putBoolean("IS_FROM_OPEN_FILE_222", false).apply()
            }
        }
    }

    /**
     * Records a cold start, resolves a file from the launch URI when one is present, then builds
     * InAppUpdate, whose listener begins the permission step once the update check is done.
     */
    override fun initView() {
        isColdStart = true

        dataUri = intent.data

        if (dataUri != null) {
            resolveIntentData()
            val intent = getIntent()
            val fromNotiName: String? = intent.getStringExtra("OPEN_NOTI_FROM")
        }

        PreferencesHelper.preferences.edit().putBoolean("IS_OPEN_SPLASH", false).apply()
        // Reads the value active right now; the fetch that startSplashFlow starts later cannot
        // change this launch's update mode.
        val isForceUpdate = FirebaseRemoteConfig.getInstance().getBoolean("force_update")
        val listener = NotificationPermissionListener(this)
        inAppUpdate = InAppUpdate(this, isForceUpdate, listener)
    }

    /**
     * Tries RealPathUtil first, then the raw data string, then strips a "/raw:" prefix, and
     * finally derives fileName. Any exception is printed and the splash carries on with whatever
     * filePath holds by then.
     */
    private fun resolveIntentData() {
        try {
            filePath = RealPathUtil.getPathFromData(this, dataUri)

            // Handle cases where RealPathUtil fails but data is present
            if (TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(intent.dataString)) {
                filePath = intent.dataString!!

                // Logic to strip scheme like "file:/" or "content:/"
                var index = filePath.indexOf(":")
                if (index > 0) {
                    // This takes substring starting after "scheme://"
                    filePath = filePath.substring(index + 3)
                }

                // Decodes the URI to handle spaces and special characters in paths
                filePath = Uri.decode(filePath)
            }

            // Clean up paths that contain the specific raw: prefix
            if (!TextUtils.isEmpty(filePath) && filePath.contains("/raw:")) {
                // The +5 is the length of "/raw:", so ".../document/raw:/storage/a.pdf" becomes
                // "/storage/a.pdf".
                filePath = filePath.substring(filePath.indexOf("/raw:") + 5)
            }

            // Extract file name from the resolved path or current dataUri
            if (TextUtils.isEmpty(fileName)) {
                // When no path was resolved, the URI's own path is used for the name.
                val basePath = if (!TextUtils.isEmpty(filePath)) filePath else dataUri?.path
                if (!TextUtils.isEmpty(basePath)) {
                    val slashIndex = basePath!!.lastIndexOf(File.separator)
                    // The test is slashIndex > 0, so "/a.pdf" (slash at index 0) keeps the whole
                    // string "/a.pdf", while "/dir/a.pdf" gives "a.pdf".
                    fileName = if (slashIndex > 0) basePath.substring(slashIndex + 1) else basePath
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK under 500 finishes the activity through the listener held as
        // inAppUpdate.callback.
        if (requestCode == 500) {
            if (resultCode != Activity.RESULT_OK) {
                val listener: NotificationPermissionListener = inAppUpdate.callback as NotificationPermissionListener
                listener.activity.finish()
            }
        }
        // Every branch calls startSplashFlow, so the splash continues on return from settings
        // whether or not the permission was granted.
        if (requestCode == 1111) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    startSplashFlow()

                } else {
                    startSplashFlow()
                }
            } else {
                startSplashFlow()

            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Relies on initView having set inAppUpdate; the listener registered with the update
        // manager is removed here.
        inAppUpdate.appUpdateManager.unregisterListener(inAppUpdate)
        Admob.getInstance().clearCompositeDisposable()
    }

    /**
     * Only the emptiness of interAdUnitId matters, because showSplashAds is not passed the id. For
     * example, a file open with "is_load_inter_other_app" false gives "", so navigateNext runs
     * straight after consent with no ad shown.
     */
    private fun initAdsSplash() {
        var interAdUnitId = getString(R.string.inter_splash)
        val openOtherApp = getString(R.string.inter_otherapp)
        val openSplash2 = getString(R.string.inter_splash_second)

        interAdUnitId = if (filePath.isNotEmpty()) {
            if (PreferencesHelper.preferences.getBoolean("is_load_inter_other_app", true)) openOtherApp else ""
        } else {
            if (PreferencesHelper.isFirstOpen()) getString(R.string.inter_splash) else openSplash2
        }
        // First opens read "is_load_inter_splash" and "is_load_inter_splash_second" otherwise;
        // showing also needs Admob's isLoadFullAds together with interSplashEnabled (first open)
        // or interResumeAdEnabled (otherwise).
        val isLoadInterSplash = if (PreferencesHelper.isFirstOpen()) {
            PreferencesHelper.preferences.getBoolean("is_load_inter_splash", true)
        } else {
            PreferencesHelper.preferences.getBoolean("is_load_inter_splash_second", true)
        }
        val isShowInterSplash = if (PreferencesHelper.isFirstOpen()) {
            Admob.getInstance().isLoadFullAds && AdsConfig.interSplashEnabled
        } else {
            Admob.getInstance().isLoadFullAds && AdsConfig.interResumeAdEnabled
        }

        adCallback = AdsSplashCallback(this)

        // Offline, consent and ads are skipped and navigateNext runs after another 3 s, about 6 s
        // after startSplashFlow began.
        if (hasNetworkConnection()) {
            val consentHelper = ConsentHelper.getInstance(this)
            // Consent is reset when ads cannot be served, so obtainConsentAndShow goes through the
            // consent flow again.
            if (!consentHelper.canLoadAndShowAds()) {
                consentHelper.reset()
            }
            // The lambda runs once consent handling finishes and makes the choice between ad and
            // navigation.
            consentHelper.obtainConsentAndShow(this) {
                if (interAdUnitId.isNotEmpty()) {
                    AdsUtils.showSplashAds(this, adCallback, isLoadInterSplash, isShowInterSplash)
                } else {
                    navigateNext()
                }
            }
        } else {
            Handler(Looper.getMainLooper()).postDelayed({ navigateNext() }, 3000)
        }
    }

    override fun onResume() {
        super.onResume()
        // Called before updates are checked; before initAdsSplash has run, adCallback is still
        // null here.
        Admob.getInstance().onCheckShowSplashWhenFail(this, adCallback, adTimeout)
        inAppUpdate.checkUpdateOnResume()
    }

    override fun onStop() {
        super.onStop()
        // The loading dialog is dismissed whenever the activity stops.
        Admob.getInstance().dismissLoadingDialog()
    }

    /**
     * Passed to showSplashAds. Closing the ad clears canShowSplashAd and stamps lastAdShownTime;
     * the next action sets the flag again, navigates, and then requests two native ads.
     */
    class AdsSplashCallback(private val activity: SplashActivity) : AdCallback() {

        override fun onAdClosedByUser() {
            super.onAdClosedByUser()
            AppOpenManager2.getInstance().canShowSplashAd = false
            AdsConfig.lastAdShownTime = System.currentTimeMillis()
        }

        override fun onNextAction() {
            super.onNextAction()
            AppOpenManager2.getInstance().canShowSplashAd = true
            activity.navigateNext()

            // The two loads are independent and each checks network and consent on its own; when a
            // check fails, null is posted so the matching AdsStorage holder gets a value instead
            // of an ad.
            if (activity.hasNetworkConnection() && ConsentHelper.getInstance(activity).canRequestAds() ) {
                Admob.getInstance().loadNativeAd(
                    activity, activity.getString(R.string.native_language_select),
                    NativeLanguageSelectCallback()
                )
            } else {
                val storage = AdsStorage.getInstance()
                if (storage != null) {
                    // postValue delivers the value on the main thread, so it is safe to call from
                    // any callback thread.
                    storage.adLoadState?.postValue(null)
                }
            }

            if (activity.hasNetworkConnection() && ConsentHelper.getInstance(activity).canRequestAds()) {
                Admob.getInstance().loadNativeAd(
                    activity,
                    activity.getString(R.string.native_language),
                    NativeLanguageCallback()
                )
            }  else {
                val storage = AdsStorage.getInstance()
                if (storage != null) {
                    storage.adShowState?.postValue(null)
                }
            }
            val time =  System.currentTimeMillis()
        }
    }

    /**
     * On the next action it opens UninstallActivity and finishes the splash.
     */
    class ShortcutInterCallback(private val activity: SplashActivity) : AdCallback() {

        override fun onNextAction() {
            super.onNextAction()
            activity.startActivity(Intent(activity, UninstallActivity::class.java))
            activity.finish()
        }

    }

    /**
     * Load failure and next action both navigate; the interstitial is cleared again after
     * navigateNext, which also clears it first.
     */
    class InterSplashCallback2(private val activity: SplashActivity) : AdCallback() {

        override fun onAdFailedToLoad(i: LoadAdError) {
            activity.navigateNext()
        }

        override fun onNextAction() {
            super.onNextAction()
            activity.navigateNext()
            AdsUtils.interstitialAd = null
        }
    }

    /**
     * Navigates on a load failure or on the next action; InterSplashCallback4 behaves the same
     * way.
     */
    class InterSplashCallback3(private val activity: SplashActivity) : AdCallback() {

        override fun onAdFailedToLoad(i: LoadAdError?) {
            super.onAdFailedToLoad(i)
            activity.navigateNext()
        }

        override fun onNextAction() {
            activity.navigateNext()
        }
    }

    class InterSplashCallback4(private val activity: SplashActivity) : AdCallback() {

        override fun onAdFailedToLoad(i: LoadAdError?) {
            super.onAdFailedToLoad(i)
            activity.navigateNext()
        }

        override fun onNextAction() {
            activity.navigateNext()
        }
    }

    /**
     * Navigates on close or on a load failure; onNextAction is empty, so the next action alone
     * does not move on.
     */
    class InterSplashCallback5(private val activity: SplashActivity) : AdCallback() {

        override fun onAdClosed() {
            super.onAdClosed()
            activity.navigateNext()
        }

        override fun onNextAction() {

        }

        override fun onAdFailedToLoad(i: LoadAdError?) {
            super.onAdFailedToLoad(i)
            activity.navigateNext()
        }
    }

    /**
     * Publishes the loaded native ad, or null on failure, into adLoadState; nothing is posted when
     * AdsStorage.getInstance returns null.
     */
    class NativeLanguageSelectCallback : NativeCallback() {
        override fun onNativeAdLoaded(nativeAd: NativeAd) {
            val storage = AdsStorage.getInstance()
            if (storage != null) {
                storage.adLoadState?.postValue(nativeAd)
            }
        }

        override fun onAdFailedToLoad() {
            val storage = AdsStorage.getInstance()
            if (storage != null) {
                storage.adLoadState?.postValue(null)
            }
        }
    }

    /**
     * Same pattern as NativeLanguageSelectCallback, but it writes to adShowState.
     */
    class NativeLanguageCallback : NativeCallback() {
        override fun onNativeAdLoaded(nativeAd: NativeAd) {
            val storage = AdsStorage.getInstance()
            if (storage != null) {
                storage.adShowState?.postValue(nativeAd)
            }
        }

        override fun onAdFailedToLoad() {
            val storage = AdsStorage.getInstance()
            if (storage != null) {
                storage.adShowState?.postValue(null)
            }
        }
    }

    /**
     * Because setIntent is not called, getIntent() still returns the creating intent:
     * resolveIntentData's dataString fallback and navigateNext's extras read that intent, while
     * dataUri comes from the new one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)


        PreferencesHelper.preferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        // The saved language is reapplied because the reused activity keeps its existing
        // resources.
        AppUtils.applySavedLanguage(this)
        dataUri = intent.data

        if (dataUri != null) {
            resolveIntentData()
            val fromNotiName: String? = intent.getStringExtra("OPEN_NOTI_FROM")
        }

        PreferencesHelper.preferences.edit().putBoolean("IS_OPEN_SPLASH", false).apply()
        val isForceUpdate = FirebaseRemoteConfig.getInstance().getBoolean("force_update")
        val listener = NotificationPermissionListener(this)
        // A new InAppUpdate with a fresh listener replaces the one built in initView.
        inAppUpdate = InAppUpdate(this, isForceUpdate, listener)
        isColdStart = false
    }
}
