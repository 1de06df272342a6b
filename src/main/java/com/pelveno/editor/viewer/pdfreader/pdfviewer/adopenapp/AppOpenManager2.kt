/*
 * Shows a full-screen app open ad when an ON_START lifecycle event reaches this observer, and
 * separately on request from the splash screen. The activity lifecycle callbacks keep
 * currentActivity pointing at the foreground activity, which onStartApp uses both to attach a
 * loading dialog and as the host for the ad. The flags isLoadingAd and isShowingAd and the single
 * loadingDialog are shared by both load paths. appContext and resumeAdId must be assigned before
 * either path runs. Each dismissal stores the current time in preferences, and onStartApp uses it
 * to skip ads for 15 s.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.adopenapp

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.util.Admob
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash.SplashActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.hasNetworkConnection
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper

class AppOpenManager2 : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    companion object {
        /**
         * Created eagerly and returned by getInstance, so every caller shares the same flags,
         * dialog and ad id.
         */
        private val instance = AppOpenManager2()
        fun getInstance(): AppOpenManager2 = instance
    }

    /**
     * Read by onStartApp before anything else, so it throws if ON_START arrives before it is
     * assigned.
     */
    lateinit var appContext: Context

    /**
     * Set on start and resume, and cleared when any activity is destroyed, even one that is not in
     * front; onStartApp returns early while it is null.
     */
    private var currentActivity: Activity? = null
    private var loadingDialog: ResumeLoadingDialog2? = null
    /**
     * Set just before show and cleared by either content callback; blocks a new load in onStartApp
     * while true.
     */
    private var isShowingAd = false
    /**
     * Set before AppOpenAd.load and cleared in both load callbacks, so an ON_START during a
     * pending load returns before loading again.
     */
    private var isLoadingAd = false
    /**
     * When true, onStartApp closes its dialog and returns. Nothing in this class resets it.
     */
    var skipNextAd = false
    /**
     * Matched against the current activity by class name in onStartApp.
     */
    val disabledActivities = mutableListOf<Class<*>>()
    /**
     * The ad unit id passed to both AppOpenAd.load calls.
     */
    lateinit var resumeAdId: String

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStartApp() {
        // Skip when there is no current activity or no network
        if (currentActivity == null || !appContext.hasNetworkConnection()) return

        // Never show over an ad, the splash screen or an excluded activity
        val skipClasses = setOf(AdActivity::class.java.name, SplashActivity::class.java.name)
        // Classes are compared by name, so an activity class equal to AdActivity or SplashActivity
        // is skipped.
        if (skipClasses.contains(currentActivity!!.javaClass.name) ||
            disabledActivities.any { it.name == currentActivity!!.javaClass.name }
        ) {
            return
        }

        // Dismiss the previous dialog, if any
        dismissLoadingDialog()

        // The dialog is shown before the in-flight and skip checks, and every later exit path
        // closes it through dismissLoadingDialog.
        loadingDialog = ResumeLoadingDialog2(currentActivity!!).also { dlg ->
            dlg.show()
        }
        // The ad is shown on the activity that was in front when loading started
        val activity = currentActivity!!

        // The pending or showing ad's callbacks will later close whatever loadingDialog holds,
        // which is the dialog just shown.
        if (isLoadingAd || isShowingAd) {
            return
        }

        if (skipNextAd) {
            dismissLoadingDialog()
            return
        }

        // When full ads are on, the 15 s check is bypassed. Example: closed 10,000 ms ago gives
        // 10000 < 15000, so no load.
        val isLoadFull = Admob.getInstance().isLoadFullAds()
        // Skip when the last app open ad was less than 15 s ago, unless full ads are enabled
        if (!isLoadFull && System.currentTimeMillis() - PreferencesHelper.preferences.getLong(
                PreferencesHelper.APP_OPEN_LOAD_TIME,
                0L
            ) < 15000
        ) {
            dismissLoadingDialog()
        } else if (!isAppResumeEnabled) {
            dismissLoadingDialog()
        } else {
            isLoadingAd = true
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                appContext,
                resumeAdId,
                request,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        isLoadingAd = false

                        ad.fullScreenContentCallback = fullScreenContentCallback
                        isShowingAd = true
                        // Shown on the activity captured before loading, even if another activity
                        // has come to the front meanwhile.
                        ad.show(activity)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // A failed load goes through the dismissal path, so it also stores the
                        // current time and starts the 15 s window.
                        fullScreenContentCallback.onAdDismissedFullScreenContent()
                        isLoadingAd = false
                    }
                }
            )
        }
    }


    /**
     * Shared by resume ads and by the failure branch of the splash load. Both outcomes clear
     * isShowingAd and close the dialog, but only dismissal records the time.
     */
    private val fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            isShowingAd = false
            // Remember when the ad was closed
            PreferencesHelper.saveAppOpenTime(System.currentTimeMillis())
            dismissLoadingDialog()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            isShowingAd = false
            dismissLoadingDialog()
        }

        override fun onAdShowedFullScreenContent() {
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}


    /**
     * Dismisses the loading dialog if there is one.
     */
    private fun dismissLoadingDialog() {
        // loadingDialog is cleared after dismissal, so later calls do nothing. Errors from
        // dismiss are only logged.
        loadingDialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loadingDialog = null
    }

    /**
     * Checked only by onStartApp; the splash path ignores it, and canShowSplashAd is not read in
     * this class.
     */
    var isAppResumeEnabled = true
    var canShowSplashAd = true

    /**
     * Loads with context and shows on activity. There is no network, throttle or in-flight check,
     * and an existing loadingDialog is replaced without being dismissed.
     */
    fun loadOpenAppAdSplash(
        context: SplashActivity,
        activity: SplashActivity,
        callback: AdCallback
    ) {
        loadingDialog = ResumeLoadingDialog2(activity)
        loadingDialog?.show()

        isLoadingAd = true
        val request: AdRequest = AdRequest.Builder().build()
        AppOpenAd.load(
            context,
            resumeAdId,
            request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    isLoadingAd = false
                    ad.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                isShowingAd = false
                                PreferencesHelper.saveAppOpenTime(System.currentTimeMillis())
                                dismissLoadingDialog()
                                // The next step is signalled before onAdClosed, on a dismissal.
                                callback.onNextAction()
                                callback.onAdClosed()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                isShowingAd = false
                                dismissLoadingDialog()
                                // A show failure reports the error and then onAdClosed, but not
                                // onNextAction.
                                callback.onAdFailedToShow(adError)
                                callback.onAdClosed()
                            }

                            override fun onAdShowedFullScreenContent() {
                            }
                        }
                    isShowingAd = true
                    ad.show(activity)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Uses the shared resume callback to store the time and close the dialog, then
                    // reports only onAdFailedToLoad to the caller.
                    fullScreenContentCallback.onAdDismissedFullScreenContent()
                    isLoadingAd = false
                    callback.onAdFailedToLoad(error)
                }
            }
        )
    }

}
