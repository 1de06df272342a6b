/*
 * Handles the end of a boolean Task by copying remote config values into shared preferences and
 * static ad settings, then handing control back to a screen. The constructor's id picks one of two
 * paths. When id is 2, task is treated as a NotificationActivity and the path ends in the consent
 * flow of ConsentHelper. For every other id, task is treated as a SplashActivity and the path ends
 * with its onRemoteConfigLoaded. On success both paths run the same steps: store display and
 * colour values, run a chain of ConfigFlagSaver calls where each result feeds the next call, set
 * AdsConfig and AdsUtils static fields, and write ad strings into PreferencesUtils. On failure
 * those steps are skipped, but each path's closing call still runs.
 */
package com.google.firebase.firestore.core

import androidx.core.app.a_2
import com.example.documenpro.utils.AdsUtils
import com.example.documenpro.utils.PreferencesUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.nlbn.ads.util.ConsentHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.NotificationActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash.SplashActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsConfig
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import util.ConfigFlagSaver
import prefs.SharedPrefsWriter

/**
 * The two Any fields are only cast inside onComplete. activity must be a FirebaseRemoteConfig for
 * every id. task must be a NotificationActivity when id is 2 and a SplashActivity otherwise. A
 * wrong type is not caught when the listener is built; it throws ClassCastException only when the
 * Task completes. Inside onComplete the field is reached as this.task, because the parameter of
 * the same name shadows it.
 */
class RemoteConfigFetchListener(

    val id: Int,
    val activity: Any,
    val task: Any
) : OnCompleteListener<Boolean> {
    /**
     * Called when the task has finished executing; [id] selects what is done with the result.
     *
     * @param task a [Task]
     */
    override fun onComplete(task: Task<Boolean>) {
        // Only 2 is matched explicitly. Any other id, including 0 or a negative number, falls into
        // the else branch.
        when (id) {
            2 -> {
                // run only scopes the locals to this branch, so the else branch can reuse the same
                // names without clashing.
                run {
                    // Throws ClassCastException here if activity holds anything but a
                    // FirebaseRemoteConfig. The else branch makes the same cast.
                    val firebaseRemoteConfig = activity as FirebaseRemoteConfig
                    // this.task is the constructor field; the bare task in this method is the
                    // completed Task parameter.
                    val notificationActivity = this.task as NotificationActivity
                    // Only success is checked. The Boolean carried by the Task is never read, so a
                    // successful Task whose result is false still takes this branch.
                    if (task.isSuccessful) {
                        // Starts a call pattern used throughout: preferences, a key, a boolean for
                        // that key, the config, and a second key. Here the remote value of
                        // display_language goes in with display_intro as the second key. The
                        // returned boolean is written under display_intro on the next line.
                        val displayIntro = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "display_language",
                            firebaseRemoteConfig.getBoolean("display_language"),
                            firebaseRemoteConfig,
                            "display_intro")
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so later reads in this process already see the new
                        // value.
                        PreferencesHelper.preferences.edit()
                            .putBoolean("display_intro", displayIntro).apply()
                        // Both colour strings are stored exactly as the config returns them;
                        // nothing here parses or checks them.
                        val nativeBackgroundColor = firebaseRemoteConfig.getString("color_background_native")
                        PreferencesHelper.preferences.edit().putString("color_background_native", nativeBackgroundColor)
                            .apply()
                        val nativeBorderColor = firebaseRemoteConfig.getString("color_border_native")
                        PreferencesHelper.preferences.edit().putString("color_border_native", nativeBorderColor).apply()
                        // Long.toInt keeps only the low 32 bits. A value of 3600 stays 3600, but a
                        // Long outside the Int range would come out as a different number. The
                        // same key is read again further down and stored in PreferencesUtils as
                        // cb_fetch.
                        val cb_fetch_interval =
                            firebaseRemoteConfig.getLong("cb_fetch_interval").toInt()
                        PreferencesHelper.preferences.edit()
                            .putInt("cb_fetch_interval", cb_fetch_interval).apply()
                        // From here on the calls form one chain of 25 links. Each call's second
                        // key becomes the next call's first key, and each call's return becomes
                        // the next call's value. Only this first link takes its value straight
                        // from the config (is_load_native_language). Reordering or dropping a link
                        // changes which value reaches every later key.
                        val loadNativeIntro1 = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_language",
                            firebaseRemoteConfig.getBoolean("is_load_native_language"),
                            firebaseRemoteConfig,
                            "is_load_native_intro1")
                        // Takes loadNativeIntro1 from the link above as its value, paired with the
                        // key is_load_native_intro1 that the link above named second.
                        val loadNativeIntro2 = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_intro1",
                            loadNativeIntro1,
                            firebaseRemoteConfig,
                            "is_load_native_intro2")
                        val loadNativeIntro3 = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_intro2",
                            loadNativeIntro2,
                            firebaseRemoteConfig,
                            "is_load_native_intro3")
                        val loadNativeIntro4 = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_intro3",
                            loadNativeIntro3,
                            firebaseRemoteConfig,
                            "is_load_native_intro4")
                        // The value passed on here comes from the chain, not from a direct config
                        // read. Further down, is_load_banner_all is also read straight from the
                        // config for PreferencesUtils, and that value is not this chain result.
                        val loadBannerAll = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_intro4",
                            loadNativeIntro4,
                            firebaseRemoteConfig,
                            "is_load_banner_all")
                        val loadInterDetail = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_banner_all",
                            loadBannerAll,
                            firebaseRemoteConfig,
                            "is_load_inter_detail")
                        val loadNativePhotos = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_inter_detail",
                            loadInterDetail,
                            firebaseRemoteConfig,
                            "is_load_native_photos")
                        val loadInterOtherApp = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_photos",
                            loadNativePhotos,
                            firebaseRemoteConfig,
                            "is_load_inter_other_app")
                        val loadInterCreate = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_inter_other_app",
                            loadInterOtherApp,
                            firebaseRemoteConfig,
                            "is_load_inter_create_signature")
                        val loadNativeSaved = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_inter_create_signature",
                            loadInterCreate,
                            firebaseRemoteConfig,
                            "is_load_native_saved")
                        val loadNativeLangSetting = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_saved",
                            loadNativeSaved,
                            firebaseRemoteConfig,
                            "is_load_native_language_setting")
                        val loadNativeAccessPer = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_language_setting",
                            loadNativeLangSetting,
                            firebaseRemoteConfig,
                            "is_load_native_access_per")
                        val loadBannerCollapse = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_access_per",
                            loadNativeAccessPer,
                            firebaseRemoteConfig,
                            "is_load_banner_collapse")
                        val loadInterIntro = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_banner_collapse",
                            loadBannerCollapse,
                            firebaseRemoteConfig,
                            "is_load_inter_intro")
                        val loadNativeLangSelect = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_inter_intro",
                            loadInterIntro,
                            firebaseRemoteConfig,
                            "is_load_native_language_select")
                        // The chain continues in the same shape through the permission, exit, rate
                        // and splash keys, each link consuming the previous link's return.
                        val is_load_native_permission = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_native_language_select",
                            loadNativeLangSelect,
                            firebaseRemoteConfig,
                            "is_load_native_permission"
                        )
                        val is_load_native_permission_in_app = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_native_permission",
                            is_load_native_permission,
                            firebaseRemoteConfig,
                            "is_load_native_permission_in_app"
                        )
                        val is_load_native_permission_storage = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_native_permission_in_app",
                            is_load_native_permission_in_app,
                            firebaseRemoteConfig,
                            "is_load_native_permission_storage"
                        )
                        val is_load_native_permission_camera = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_native_permission_storage",
                            is_load_native_permission_storage,
                            firebaseRemoteConfig,
                            "is_load_native_permission_camera"
                        )
                        val is_load_native_exit = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_native_permission_camera",
                            is_load_native_permission_camera,
                            firebaseRemoteConfig,
                            "is_load_native_exit"
                        )
                        val is_load_native_rate = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_native_exit",
                            is_load_native_exit,
                            firebaseRemoteConfig,
                            "is_load_native_popup_rate"
                        )
                        // is_load_native_rate is the value returned for the key
                        // is_load_native_popup_rate; the local name drops popup, but the key
                        // pairing follows the chain.
                        val is_load_inter_splash = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_native_popup_rate",
                            is_load_native_rate,
                            firebaseRemoteConfig,
                            "is_load_inter_splash"
                        )
                        val loadInterSplashSecond = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_inter_splash",
                            is_load_inter_splash,
                            firebaseRemoteConfig,
                            "is_load_inter_splash_second"
                        )
                        val isLoadInterTab = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_inter_splash_second",
                            loadInterSplashSecond,
                            firebaseRemoteConfig,
                            "is_load_inter_tab"
                        )
                        // The last link's return is not kept in a local. It is assigned to the
                        // static AdsConfig.bannerAdEnabled, which is the only place the end of the
                        // chain is kept.
                        AdsConfig.bannerAdEnabled = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_inter_tab",
                            isLoadInterTab,
                            firebaseRemoteConfig,
                            "is_load_inter_splash_from_uninstall"
                        )
                        // From here each AdsConfig field takes a single config boolean directly,
                        // with no chaining. These lines don't depend on one another, but they
                        // overwrite static state that other code reads.
                        AdsConfig.interAdEnabled =
                            firebaseRemoteConfig.getBoolean("is_load_native_uninstall")
                        AdsConfig.nativeAdEnabled =
                            firebaseRemoteConfig.getBoolean("is_load_inter_uninstall")
                        AdsConfig.exitAdEnabled =
                            firebaseRemoteConfig.getBoolean("is_load_native_full_splash")
                        AdsConfig.detailAdEnabled =
                            firebaseRemoteConfig.getBoolean("is_load_native_full_splash_second")
                        AdsConfig.backAdEnabled =
                            firebaseRemoteConfig.getBoolean("is_load_native_full_intro")
                        AdsConfig.fullScreenAdEnabled =
                            firebaseRemoteConfig.getBoolean("is_load_native_full_splash_from_uninstall")
                        AdsConfig.adShowing =
                            firebaseRemoteConfig.getBoolean("is_load_native_full_uninstall")
                        AdsConfig.loadFullNativeDetail =
                            firebaseRemoteConfig.getBoolean("is_load_native_full_detail")
                        AdsConfig.signatureAdEnabled =
                            firebaseRemoteConfig.getBoolean("is_load_native_full_otherapp")
                        AdsConfig.splashAdEnabled =
                            firebaseRemoteConfig.getBoolean("is_load_native_full_create_signature")
                        // openAppAdEnabled and loadFullNativeBack are set like the fields above.
                        // loadFullNativeBack is read again further down when PreferencesUtils is
                        // written, so this line must stay before that write.
                        AdsConfig.openAppAdEnabled = firebaseRemoteConfig.getBoolean("is_load_native_full_tab")
                        AdsConfig.loadFullNativeBack = firebaseRemoteConfig.getBoolean("is_load_native_full_back")
                        // AdsUtils.isAdShowing is set from the config, while adUnitId on the next
                        // statement comes from a string resource and is the same on every
                        // successful fetch.
                        AdsUtils.isAdShowing =
                            firebaseRemoteConfig.getBoolean("is_load_app125_inter_setting_default")
                        AdsUtils.adUnitId =
                            notificationActivity.getString(R.string.app125_inter_setting_default)
                        // The interval is cut to Int as with cb_fetch_interval. For example, a
                        // config value of 20 gives 20 in both AdsConfig.intervalSeconds and
                        // AdsUtils.adIntervalSeconds.
                        AdsConfig.intervalSeconds =
                            firebaseRemoteConfig.getLong("interval_show_inter_all").toInt()
                        // Copies the field set just above, so it must run after that assignment.
                        // Run first, it would copy the value left from an earlier fetch.
                        AdsUtils.adIntervalSeconds = AdsConfig.intervalSeconds
                        // The same flag is written again below into the PreferencesUtils store.
                        val loadInterBack = firebaseRemoteConfig.getBoolean("is_load_inter_back")
                        // This write goes to PreferencesHelper's store. The writes from here on,
                        // except the next two, go to PreferencesUtils, which is a separate store
                        // with its own keys.
                        PreferencesHelper.preferences.edit().putBoolean("is_load_inter_back", loadInterBack)
                            .apply()
                        // Ad unit ids for banner_id, inter_back and native_back come from string
                        // resources, not from the config; only the on/off flags next to them are
                        // remote.
                        PreferencesUtils.putString2("banner_id",
                            notificationActivity.getString(R.string.banner_all))
                        // Stores the raw remote value of is_load_banner_all under is_load_banner,
                        // independent of the loadBannerAll value the chain returned.
                        PreferencesUtils.putBoolean("is_load_banner",
                            firebaseRemoteConfig.getBoolean("is_load_banner_all"))
                        // Reads the same key as cb_fetch_interval above and gets the same number,
                        // since the config is not refetched within this call. It is stored under
                        // the key cb_fetch in the PreferencesUtils store.
                        val cbFetch = firebaseRemoteConfig.getLong("cb_fetch_interval").toInt()
                        PreferencesUtils.preferences.edit().putInt("cb_fetch", cbFetch).apply()
                        PreferencesUtils.putString2("inter_back",
                            notificationActivity.getString(R.string.inter_all))

                        PreferencesUtils.putString2("native_back",
                            notificationActivity.getString(R.string.native_full_all))
                        // Reads is_load_inter_back from the config a second time, so this store
                        // and PreferencesHelper get the same flag.
                        PreferencesUtils.putBoolean("is_load_inter_back",
                            firebaseRemoteConfig.getBoolean("is_load_inter_back"))
                        // Depends on AdsConfig.loadFullNativeBack having been set earlier in this
                        // branch. Moving this line above that assignment would store the previous
                        // value.
                        PreferencesUtils.putBoolean("is_load_native_full_back",
                            AdsConfig.loadFullNativeBack)
                        // Consent handling runs after all writes above, so any code it triggers
                        // sees the new settings and static fields.
                        val consentHelper: ConsentHelper = ConsentHelper.getInstance(notificationActivity)
                        // reset() runs only when canLoadAndShowAds() returns false.
                        // obtainConsentAndShow runs in both cases.
                        if (!consentHelper.canLoadAndShowAds()) {
                            consentHelper.reset()
                        }
                        // The a_2 object built from the activity and 21 is passed as the second
                        // argument to obtainConsentAndShow.
                        consentHelper.obtainConsentAndShow(notificationActivity, a_2(notificationActivity, 21))
                    } else {
                        // On a failed Task nothing is written, so every preference and static
                        // field keeps its earlier value; only the consent steps repeat here.
                        val consentHelper: ConsentHelper = ConsentHelper.getInstance(notificationActivity)
                        if (!consentHelper.canLoadAndShowAds()) {
                            consentHelper.reset()
                        }
                        consentHelper.obtainConsentAndShow(notificationActivity, a_2(notificationActivity, 21))
                    }
                }
            }
            else -> {
                // Same scoping as the id 2 branch; the locals below are separate variables with
                // the same names.
                run {
                    // Same cast as in the id 2 branch, with the same ClassCastException if the
                    // wrong object was passed.
                    val firebaseRemoteConfig = activity as FirebaseRemoteConfig
                    // In the else branch, activity holds the FirebaseRemoteConfig and this.task
                    // must be a SplashActivity. Any id other than 2 ends up here.
                    val splashActivity = this.task as SplashActivity
                    // As in the id 2 branch, only the Task's success is tested, not its Boolean
                    // result.
                    if (task.isSuccessful) {
                        // The success steps from here repeat the id 2 branch in the same order and
                        // with the same keys. Changes to one copy do not reach the other.
                        val displayIntro = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "display_language",
                            firebaseRemoteConfig.getBoolean("display_language"),
                            firebaseRemoteConfig,
                            "display_intro")
                        PreferencesHelper.preferences.edit()
                            .putBoolean("display_intro", displayIntro).apply()
                        val nativeBackgroundColor = firebaseRemoteConfig.getString("color_background_native")
                        PreferencesHelper.preferences.edit().putString("color_background_native", nativeBackgroundColor)
                            .apply()
                        val nativeBorderColor = firebaseRemoteConfig.getString("color_border_native")
                        PreferencesHelper.preferences.edit().putString("color_border_native", nativeBorderColor).apply()
                        val cb_fetch_interval =
                            firebaseRemoteConfig.getLong("cb_fetch_interval").toInt()
                        PreferencesHelper.preferences.edit()
                            .putInt("cb_fetch_interval", cb_fetch_interval).apply()
                        // The same 25-link chain as in the id 2 branch: each return feeds the next
                        // call, paired with the previous call's second key.
                        val loadNativeIntro1 = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_language",
                            firebaseRemoteConfig.getBoolean("is_load_native_language"),
                            firebaseRemoteConfig,
                            "is_load_native_intro1")
                        val loadNativeIntro2 = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_intro1",
                            loadNativeIntro1,
                            firebaseRemoteConfig,
                            "is_load_native_intro2")
                        val loadNativeIntro3 = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_intro2",
                            loadNativeIntro2,
                            firebaseRemoteConfig,
                            "is_load_native_intro3")
                        val loadNativeIntro4 = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_intro3",
                            loadNativeIntro3,
                            firebaseRemoteConfig,
                            "is_load_native_intro4")
                        val loadBannerAll = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_intro4",
                            loadNativeIntro4,
                            firebaseRemoteConfig,
                            "is_load_banner_all")
                        val loadInterDetail = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_banner_all",
                            loadBannerAll,
                            firebaseRemoteConfig,
                            "is_load_inter_detail")
                        val loadNativePhotos = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_inter_detail",
                            loadInterDetail,
                            firebaseRemoteConfig,
                            "is_load_native_photos")
                        val loadInterOtherApp = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_photos",
                            loadNativePhotos,
                            firebaseRemoteConfig,
                            "is_load_inter_other_app")
                        val loadInterCreate = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_inter_other_app",
                            loadInterOtherApp,
                            firebaseRemoteConfig,
                            "is_load_inter_create_signature")
                        val loadNativeSaved = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_inter_create_signature",
                            loadInterCreate,
                            firebaseRemoteConfig,
                            "is_load_native_saved")
                        val loadNativeLangSetting = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_saved",
                            loadNativeSaved,
                            firebaseRemoteConfig,
                            "is_load_native_language_setting")
                        val loadNativeAccessPer = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_language_setting",
                            loadNativeLangSetting,
                            firebaseRemoteConfig,
                            "is_load_native_access_per")
                        val loadBannerCollapse = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_native_access_per",
                            loadNativeAccessPer,
                            firebaseRemoteConfig,
                            "is_load_banner_collapse")
                        val loadInterIntro = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_banner_collapse",
                            loadBannerCollapse,
                            firebaseRemoteConfig,
                            "is_load_inter_intro")
                        val loadNativeLangSelect = ConfigFlagSaver.saveFlagAndGetNext(PreferencesHelper.preferences,
                            "is_load_inter_intro",
                            loadInterIntro,
                            firebaseRemoteConfig,
                            "is_load_native_language_select")
                        val is_load_native_permission = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_native_language_select",
                            loadNativeLangSelect,
                            firebaseRemoteConfig,
                            "is_load_native_permission"
                        )
                        val is_load_native_permission_in_app = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_native_permission",
                            is_load_native_permission,
                            firebaseRemoteConfig,
                            "is_load_native_permission_in_app"
                        )
                        val is_load_native_permission_storage = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_native_permission_in_app",
                            is_load_native_permission_in_app,
                            firebaseRemoteConfig,
                            "is_load_native_permission_storage"
                        )
                        val is_load_native_permission_camera = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_native_permission_storage",
                            is_load_native_permission_storage,
                            firebaseRemoteConfig,
                            "is_load_native_permission_camera"
                        )
                        val is_load_native_exit = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_native_permission_camera",
                            is_load_native_permission_camera,
                            firebaseRemoteConfig,
                            "is_load_native_exit"
                        )
                        val is_load_native_rate = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_native_exit",
                            is_load_native_exit,
                            firebaseRemoteConfig,
                            "is_load_native_popup_rate"
                        )
                        val is_load_inter_splash = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_native_popup_rate",
                            is_load_native_rate,
                            firebaseRemoteConfig,
                            "is_load_inter_splash"
                        )
                        val loadInterSplashSecond = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_inter_splash",
                            is_load_inter_splash,
                            firebaseRemoteConfig,
                            "is_load_inter_splash_second"
                        )
                        val isLoadInterTab = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_inter_splash_second",
                            loadInterSplashSecond,
                            firebaseRemoteConfig,
                            "is_load_inter_tab"
                        )
                        // The chain's final result again goes only to AdsConfig.bannerAdEnabled.
                        AdsConfig.bannerAdEnabled = ConfigFlagSaver.saveFlagAndGetNext(
                            PreferencesHelper.preferences,
                            "is_load_inter_tab",
                            isLoadInterTab,
                            firebaseRemoteConfig,
                            "is_load_inter_splash_from_uninstall"
                        )
                        AdsConfig.interAdEnabled =
                            firebaseRemoteConfig.getBoolean("is_load_native_uninstall")
                        AdsConfig.nativeAdEnabled =
                            firebaseRemoteConfig.getBoolean("is_load_inter_uninstall")
                        AdsConfig.exitAdEnabled =
                            firebaseRemoteConfig.getBoolean("is_load_native_full_splash")
                        AdsConfig.detailAdEnabled =
                            firebaseRemoteConfig.getBoolean("is_load_native_full_splash_second")
                        AdsConfig.backAdEnabled =
                            firebaseRemoteConfig.getBoolean("is_load_native_full_intro")
                        AdsConfig.fullScreenAdEnabled =
                            firebaseRemoteConfig.getBoolean("is_load_native_full_splash_from_uninstall")
                        AdsConfig.adShowing =
                            firebaseRemoteConfig.getBoolean("is_load_native_full_uninstall")
                        AdsConfig.loadFullNativeDetail =
                            firebaseRemoteConfig.getBoolean("is_load_native_full_detail")
                        AdsConfig.signatureAdEnabled =
                            firebaseRemoteConfig.getBoolean("is_load_native_full_otherapp")
                        AdsConfig.splashAdEnabled =
                            firebaseRemoteConfig.getBoolean("is_load_native_full_create_signature")
                        AdsConfig.openAppAdEnabled = firebaseRemoteConfig.getBoolean("is_load_native_full_tab")
                        AdsConfig.loadFullNativeBack = firebaseRemoteConfig.getBoolean("is_load_native_full_back")
                        AdsUtils.isAdShowing =
                            firebaseRemoteConfig.getBoolean("is_load_app125_inter_setting_default")
                        // Resource strings in this branch are resolved through splashActivity,
                        // where the id 2 branch uses the NotificationActivity.
                        AdsUtils.adUnitId =
                            splashActivity.getString(R.string.app125_inter_setting_default)
                        // Same Int conversion and copy into AdsUtils as in the id 2 branch; the
                        // copy must come after this assignment.
                        AdsConfig.intervalSeconds =
                            firebaseRemoteConfig.getLong("interval_show_inter_all").toInt()
                        AdsUtils.adIntervalSeconds = AdsConfig.intervalSeconds
                        val loadInterBack = firebaseRemoteConfig.getBoolean("is_load_inter_back")
                        PreferencesHelper.preferences.edit().putBoolean("is_load_inter_back", loadInterBack)
                            .apply()
                        PreferencesUtils.putString2("banner_id",
                            splashActivity.getString(R.string.banner_all))
                        PreferencesUtils.putBoolean("is_load_banner",
                            firebaseRemoteConfig.getBoolean("is_load_banner_all"))
                        // Same second read of cb_fetch_interval, stored as cb_fetch in
                        // PreferencesUtils.
                        val cbFetch = firebaseRemoteConfig.getLong("cb_fetch_interval").toInt()
                        PreferencesUtils.preferences.edit().putInt("cb_fetch", cbFetch).apply()
                        PreferencesUtils.putString2("inter_back",
                            splashActivity.getString(R.string.inter_all))

                        PreferencesUtils.putString2("native_back",
                            splashActivity.getString(R.string.native_full_all))
                        PreferencesUtils.putBoolean("is_load_inter_back",
                            firebaseRemoteConfig.getBoolean("is_load_inter_back"))
                        // Uses AdsConfig.loadFullNativeBack, assigned earlier in this branch.
                        PreferencesUtils.putBoolean("is_load_native_full_back",
                            AdsConfig.loadFullNativeBack)
                        // These two flags come from FirebaseRemoteConfig.getInstance(), not from
                        // the firebaseRemoteConfig cast above. They match only when the passed
                        // config is the default instance.
                        val bannerCollapse = FirebaseRemoteConfig.getInstance().getBoolean("banner_collapse")
                        val forceUpdate = FirebaseRemoteConfig.getInstance().getBoolean("force_update")
                        // The banner_collapse flag is written into a third store held by
                        // splashActivity.preferenceHelper, under the key ads_banner_collapse.
                        SharedPrefsWriter.putBoolean(splashActivity.preferenceHelper.preferences,
                            "ads_banner_collapse", bannerCollapse)
                        // force_update is stored under force_update_firebase in the same activity
                        // store.
                        splashActivity.preferenceHelper.preferences.edit()
                            .putBoolean("force_update_firebase", forceUpdate).apply()
                        // Called last, after every apply() above, so anything it reads from the
                        // in-memory preferences already holds this fetch's values.
                        splashActivity.onRemoteConfigLoaded()
                    } else {
                        // On failure this branch still reads both flags from the default instance
                        // and writes them. The instance returns whatever values it currently
                        // holds, so these two keys are written whatever the outcome.
                        val bannerCollapse = FirebaseRemoteConfig.getInstance().getBoolean("banner_collapse")
                        val forceUpdate = FirebaseRemoteConfig.getInstance().getBoolean("force_update")
                        SharedPrefsWriter.putBoolean(splashActivity.preferenceHelper.preferences,
                            "ads_banner_collapse", bannerCollapse)
                        splashActivity.preferenceHelper.preferences.edit()
                            .putBoolean("force_update_firebase", forceUpdate).apply()
                        // The failure path ends with the same call as the success path, so the
                        // splash screen is notified whatever the Task's outcome.
                        splashActivity.onRemoteConfigLoaded()
                    }
                }
            }
        }
    }


}
