/*
 * Sets up ads, remote config and notifications for the whole process, and schedules reminder
 * notifications when the app goes to the background. onCreate starts the ad and preference
 * singletons and fetches remote config. When the fetch completes, it passes the interstitial
 * interval, the resume ad id and the notification config to those singletons. It also starts two
 * startup tasks: one on a background executor, and one on the main thread five seconds later. The
 * activity callbacks keep currentActivity pointing at the last started or resumed activity, and
 * onStop reads it to choose which notifications to schedule. onStart cancels the jobs and all
 * WorkManager work, so reminders only stay pending while the app is in the background.
 */
package com.nlbn.ads.util

import android.app.Activity
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.nlbn.ads.notification.NotificationHelper
import com.nlbn.ads.worker.After30MinJobService
import com.nlbn.ads.worker.After5MinWorker
import com.nlbn.ads.worker.FileObserverWorker
import com.nlbn.ads.worker.RecentJobService
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException

/**
 * Subclasses supply ad ids, test devices and feature switches through the abstract and open hooks.
 * In onCreate the class registers itself as the process lifecycle observer, which drives onStart
 * and onStop, and as the activity lifecycle callback.
 */
abstract class AdsApplication : Application(), DefaultLifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    /**
     * JobScheduler id for the delayed special-screen notification. onStop cancels a pending job
     * with this id before scheduling a new one, so at most one such job is pending.
     */
    val recentJobId: Int = 3006
    /**
     * JobScheduler id for the 30-minute reminder. Reusing the id lets each new background period
     * replace the earlier job.
     */
    val after30MinJobId: Int = 3004
    private val recentTags: MutableList<Class<*>> = mutableListOf()
    /**
     * Assigned only by onActivityStarted and onActivityResumed. onStop dereferences it, so one of
     * them must have run before the process goes to the background.
     */
    lateinit var currentActivity: Activity
    /**
     * Reassigned on every scheduleAfter5MinWorker call, and handleAfter5MinWorkInfo removes
     * whichever instance is stored here when it runs.
     */
    lateinit var workInfoObserver: Observer<List<WorkInfo>>

    /**
     * Used as the resume ad id when remote resume ids are off or when the remote config fetch
     * fails.
     */
    abstract fun getResumeAdId(): String
    abstract fun getListTestDeviceId(): List<String>?
    abstract fun enableAdsResume(): Boolean
    /**
     * Remote config key for the interstitial interval. A null or empty key makes onCreate use 20
     * instead.
     */
    abstract fun getKeyRemoteIntervalShowInterstitial(): String?
    abstract fun buildDebug(): Boolean?

    open fun getVersionCode(): Int {
        // Passed to the notification setup once the remote fetch completes.
        return 100
    }

    open fun getAdjustToken(): String? {
        return null
    }

    open fun getIntentOpenNotification(): Intent? {
        return null
    }

    /**
     * Read from remote config only when both enableRemoteAdsResume and enableAdsResume return
     * true.
     */
    open fun getKeyRemoteAdsResume(): String {
        return ""
    }

    open fun enableRemoteAdsResume(): Boolean {
        return false
    }

    /**
     * Minimum interval between remote config fetches, in seconds, handed to
     * FirebaseRemoteConfigSettings.
     */
    open fun getMinimumFetch(): Long {
        return 30L
    }

    open fun enableAdjustTracking(): Boolean {
        return false
    }

    /**
     * Empty by default; subclasses override it to report ad revenue with a custom event.
     */
    open fun logRevenueAdjustWithCustomEvent(value: Double, adUnit: String?) {
    }

    /**
     * Empty by default; subclasses override it to report ad revenue with a custom event.
     */
    open fun logRevenueAppsflyerWithCustomEvent(value: Double, adUnit: String) {
    }

    /**
     * XML resource holding the in-app remote config defaults, which apply until fetched values are
     * activated.
     */
    open fun getDefaultsAsyncFirebase(): Int {
        return R.xml.remote_config_defaults
    }

    open fun getAdjustAttributionChangedListener(): OnAdjustAttributionChangedListener? {
        return null
    }

    /**
     * Chooses its work by index: 0 reads the package list asset and 1 schedules the new-file
     * worker. Any other index does nothing.
     */
    internal class StartupTask(private val application: AdsApplication, private var index: Int) : Runnable {
        override fun run() {
            when (index) {
                0 -> {
                    application.checkPackageAppsList()
                }

                1 -> {
                    application.scheduleNewFileWorker()
                }
            }
        }
    }


    override fun onCreate() {
        super<Application>.onCreate()

        // Stores the debug flag before any of the ad setup below runs.
        AppUtil.isBuildDebug = buildDebug()
        Admob.getInstance().initAdmob(this, getListTestDeviceId())
        PreferenceManager.init(this)
        // App open ads are initialized only when resume ads are enabled. However, the failure
        // branch of the fetch listener still writes appResumeAdId without checking this switch.
        if (enableAdsResume()) {
            AppOpenManager.getInstance().init(this)
        }
        val remoteConfigDefaults = getDefaultsAsyncFirebase()
        val minimumFetch = getMinimumFetch()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(minimumFetch).build()
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Settings and defaults are applied asynchronously, and the fetch starts straight after
        // without waiting for either.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(remoteConfigDefaults)

        // Runs once after fetch-and-activate finishes. For example, if the interval key is set and
        // its remote value is 30, the interval becomes 30; if the key is null, it becomes 20.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {
            if (it.isSuccessful) {
                Admob.getInstance()
                    .setIntervalShowInterstitial(if (getKeyRemoteIntervalShowInterstitial() == null || getKeyRemoteIntervalShowInterstitial()!!.isEmpty())
                        20
                    else
                        firebaseRemoteConfig.getLong(getKeyRemoteIntervalShowInterstitial()!!)
                            .toInt()
                    )

                // Source of the resume ad id: the remote string when both switches are on, the
                // subclass id when only resume ads are on, and nothing when resume ads are off.
                if (enableRemoteAdsResume()) {
                    if (enableAdsResume()) {
                        AppOpenManager.getInstance().setAppResumeAdId(
                            FirebaseRemoteConfig.getInstance().getString(getKeyRemoteAdsResume())
                        )
                    }
                } else {
                    if (enableAdsResume()) {
                        AppOpenManager.getInstance().appResumeAdId = getResumeAdId()
                    }
                }
            } else {
                // On fetch failure, the local resume id and the default interval of 20 are applied
                // with no switch checks.
                AppOpenManager.getInstance().appResumeAdId = getResumeAdId()
                Admob.getInstance().setIntervalShowInterstitial(20)
            }

            // Runs after both success and failure, using whatever "notification_config" value is
            // active, whether fetched or from the defaults.
            NotificationHelper.getInstance().initNotification(
                this,
                firebaseRemoteConfig.getString("notification_config"),
                getVersionCode(),
                getIntentOpenNotification()
            )
        }

        // Tracking is initialized only when the subclass enables it.
        if (enableAdjustTracking()) {
            Adjust.getInstance().init(this, getAdjustToken(), buildDebug())
        }
        // Startup task 0 reads an asset file on its own single-thread executor, which keeps that
        // I/O off the main thread.
        Executors.newSingleThreadScheduledExecutor().execute(StartupTask(this, 0))
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycleCallbacks(this)
        // Task 1 runs on the main thread five seconds later, so by then the remote fetch may have
        // supplied the notification config it checks. If the config is still null, no worker is
        // scheduled.
        Handler(Looper.getMainLooper()).postDelayed(StartupTask(this, 1), 5000)
    }

    /**
     * Sets Helper.isPackageInList to true when this app's package name appears in the JSON array
     * in "package_apps.json". If the asset can't be opened, the method returns without touching
     * the flag; if the JSON is malformed, the flag is set to false.
     */
    private fun checkPackageAppsList() {
        val json: String? = try {
            val inputStream: InputStream = assets.open("package_apps.json")
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            return
        }
        val packageName: String = applicationContext.packageName
        try {
            val packageNames = JSONArray(json)

            // Example: for ["a.b","com.x"] and package "com.x", the flag becomes true at i=1 and
            // the loop stops. With no match, the flag keeps its earlier value.
            for (i in 0 until packageNames.length()) {
                if (packageNames.getString(i) == packageName) {
                    Helper.isPackageInList = true
                    break
                }
            }

        } catch (e: JSONException) {
            Helper.isPackageInList = false
        }
    }

    /**
     * Runs only when the notification config exists and enables new-file handling. It observes the
     * unique work named "handle_new_file_worker" and enqueues a FileObserverWorker when that work
     * is absent.
     */
    private fun scheduleNewFileWorker() {
        if (NotificationHelper.getInstance().getNotificationConfig() == null || !NotificationHelper.getInstance()
                .getNotificationConfig().isEnableHandleNewFile()
        ) {
            return
        }
        val workManager = WorkManager.getInstance(applicationContext)
        val statuses: LiveData<List<WorkInfo>> =
            workManager.getWorkInfosForUniqueWorkLiveData("handle_new_file_worker")
        statuses.observeForever(object : Observer<List<WorkInfo>> {
            override fun onChanged(workInfoList: List<WorkInfo>) {
                // An empty list means no work is currently recorded under that unique name.
                if (workInfoList == null || workInfoList.isEmpty()) {
                    // Start worker
                    if (Admob.getInstance().isLoadFullAds) {
                        // One-time work delayed by one minute. Because of KEEP, an existing entry
                        // under the same name is left as it is rather than replaced.
                        val request = OneTimeWorkRequest.Builder(FileObserverWorker::class.java)
                            .setInitialDelay(1, TimeUnit.MINUTES).build()
                        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                            "handle_new_file_worker",
                            ExistingWorkPolicy.KEEP,
                            request
                        )

                        val data: LiveData<List<WorkInfo>> = WorkManager.getInstance(
                            applicationContext
                        )
                            .getWorkInfosForUniqueWorkLiveData("handle_new_file_worker")
                        data.removeObserver(this)
                    }
                }
            }
        })
    }

    /**
     * Registers a permanent observer on the "handle_after_5min_worker" work info. Its first
     * emission goes to handleAfter5MinWorkInfo, which enqueues the periodic worker and removes the
     * observer. onStop calls this each time the 5-minute notification is enabled.
     */
    fun scheduleAfter5MinWorker() {
        val workManager = WorkManager.getInstance(applicationContext)
        val statuses: LiveData<List<WorkInfo>> =
            workManager.getWorkInfosForUniqueWorkLiveData("handle_after_5min_worker")
        workInfoObserver = object : Observer<List<WorkInfo>> {
            override fun onChanged(t: List<WorkInfo>) {
                handleAfter5MinWorkInfo(statuses, t)
            }

        }
        statuses.observeForever(workInfoObserver)
    }

    /**
     * Called when the process as a whole moves to the background. All of the scheduling below
     * requires full ads to be loaded, and a null notification config also skips the 30-minute and
     * 5-minute reminders.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (Admob.getInstance().isLoadFullAds) {
            if (NotificationHelper.getInstance().getNotificationConfig() == null) {
                return
            }
            val recentActivityDisable =
                Admob.getInstance().disableRecentNotificationActivityList
            // Activities in the disable list get neither the special nor the recent notification,
            // but still go on to the 30-minute and 5-minute scheduling.
            if (!recentActivityDisable.isEmpty()
                && recentActivityDisable.contains(currentActivity.javaClass)
            ) {
                // This activity is disable recent notification
            } else {
                val config = NotificationHelper.getInstance().getNotificationConfig()

                var isSpecial = false
                val specialRecentActivities = config.getSpecialRecentActivity()
                // Screen names match by substring of the activity's simple class name, so "Main"
                // matches "MainActivity". The first match schedules the job and stops the loop.
                if (specialRecentActivities != null && !specialRecentActivities.isEmpty()) {
                    for (activity in specialRecentActivities) {
                        if (currentActivity.javaClass.getSimpleName()
                                .contains(activity.getScreenName())
                        ) {
                            // The configured delay is in seconds
                            val jobScheduler =
                                applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

                            // Cancel before add new job
                            if (isJobScheduled(applicationContext, recentJobId)) {
                                jobScheduler.cancel(recentJobId)
                            }
                            // The title and content reach RecentJobService through the job extras.
                            // A delay of 10 gives a minimum latency of 10000 ms.
                            val persistableBundle = PersistableBundle()
                            persistableBundle.putString("title", activity.getTitle())
                            persistableBundle.putString("content", activity.getContent())

                            val serviceName =
                                ComponentName(applicationContext, RecentJobService::class.java)
                            jobScheduler.schedule(
                                JobInfo.Builder(recentJobId, serviceName)
                                    .setExtras(persistableBundle)
                                    .setMinimumLatency(activity.getDelay() * 1000L)
                                    .build()
                            )
                            isSpecial = true
                            break
                        }
                    }
                }

                // Falls back to the ordinary recent-app notification when no special screen
                // matched.
                if (!isSpecial) {
                    var isRecent = true
                    // The target list is consulted only when the special list is non-empty;
                    // otherwise isRecent stays true. Example: with targets ["Reader"],
                    // "ReaderActivity" shows the notification and "HomeActivity" does not.
                    if (specialRecentActivities != null && !specialRecentActivities.isEmpty()) {
                        val recent = config.getRecent()
                        // An empty target list enables the notification on all activities
                        if (!recent.getActivitySpecificTargets().isEmpty()) {
                            isRecent = false
                            for (activityName in recent.getActivitySpecificTargets()) {
                                if (currentActivity.javaClass.getSimpleName().contains(activityName)) {
                                    isRecent = true
                                    break
                                }
                            }
                        }
                    }

                    if (isRecent) {
                        NotificationHelper.getInstance()
                            .showRecentAppNotification(applicationContext)
                    }
                }
            }

            // Minimum latency is 30 × 60 × 1000 = 1,800,000 ms, and any pending job with the same
            // id is cancelled first.
            if (NotificationHelper.getInstance().getNotificationConfig().getAfter30min()
                    .getEnableNotification()
            ) {
                val jobScheduler =
                    applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                // Cancel before add new job
                if (isJobScheduled(applicationContext, after30MinJobId)) {
                    jobScheduler.cancel(after30MinJobId)
                }

                val serviceName =
                    ComponentName(applicationContext, After30MinJobService::class.java)
                jobScheduler.schedule(
                    JobInfo.Builder(after30MinJobId, serviceName)
                        .setMinimumLatency(30 * 60 * 1000L)
                        .build()
                )
            }

            if (NotificationHelper.getInstance().getNotificationConfig().getAfter5min()
                    .getEnableNotification()
            ) {
                scheduleAfter5MinWorker()
            }
        }
    }

    /**
     * When the first WorkInfo is ENQUEUED or RUNNING and the 5-minute notification is enabled, all
     * WorkManager work is cancelled, not just this name. A periodic After5MinWorker is then always
     * enqueued, repeating every 5 minutes after a 5-minute initial delay.
     */
    private fun handleAfter5MinWorkInfo(
        statuses: LiveData<List<WorkInfo>>,
        workInfoList: List<WorkInfo>?
    ) {
        if (workInfoList != null && !workInfoList.isEmpty()) {
            // Only the state of the first entry is checked.
            val state = workInfoList[0].getState()
            // Only cancel when a worker is already pending or running
            if (state == WorkInfo.State.ENQUEUED || state == WorkInfo.State.RUNNING) {
                if (NotificationHelper.getInstance().getNotificationConfig().getAfter5min()
                        .getEnableNotification()
                ) {
                    WorkManager.getInstance(applicationContext).cancelAllWork()
                }
            }
        }

        val request = PeriodicWorkRequest.Builder(
            After5MinWorker::class.java,
            5, TimeUnit.MINUTES
        ).setInitialDelay(5, TimeUnit.MINUTES).build()
        WorkManager.getInstance(applicationContext).enqueue(request)

        // Stop observing
        statuses.removeObserver(workInfoObserver)
    }

    /**
     * Scans the pending jobs for a matching id. It returns false when the scheduler service is
     * null or no job matches.
     */
    open fun isJobScheduled(context: Context, jobId: Int): Boolean {
        val scheduler =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
        var hasBeenScheduled = false
        if (scheduler != null) {
            for (jobInfo in scheduler.allPendingJobs) {
                if (jobInfo.id == jobId) {
                    hasBeenScheduled = true
                    break
                }
            }
        }
        return hasBeenScheduled
    }

    /**
     * Coming back to the foreground cancels both jobs by id and all WorkManager work, including
     * the periodic 5-minute worker and the new-file worker.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Cancel notification after 30m
        val jobScheduler =
            applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        if (isJobScheduled(applicationContext, after30MinJobId)) {
            jobScheduler.cancel(after30MinJobId)
        }

        // Cancel recent notification
        if (isJobScheduled(applicationContext, recentJobId)) {
            jobScheduler.cancel(recentJobId)
        }

        val workManager = WorkManager.getInstance(applicationContext)
        // Cancel all scheduled work
        workManager.cancelAllWork()
    }


    override fun onResume(owner: LifecycleOwner) {
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * Both started and resumed update the reference, so it holds the most recently started or
     * resumed activity. Nothing clears it on stop or destroy.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // No-op
    }

    override fun onActivityStopped(activity: Activity) {
        // No-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // No-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // No-op
    }
}
