/*
 * Reacts to navigation inside HomeActivity: when any of four tab destinations is reached and every
 * ad condition holds, it shows an interstitial by one of three Admob routes, then sets the
 * activity's bannerHidden flag. The listener reads and writes that shared flag, reads AdsConfig
 * state, and on every destination change also decides whether the create-PDF button is visible.
 */
package listener

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hide
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.show
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.InitViewAdCallbackOne
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.InitViewAdCallbackTwo
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.InitViewAdCallbackThree
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsConfig
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.hasNetworkConnection
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper

class HomeDestinationListener(
    val activity: HomeActivity
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Switching to one of the main tabs may show an interstitial ad
        if (destination.id == R.id.documentFragment || destination.id == R.id.recentFragment || destination.id == R.id.favouriteFragment || destination.id == R.id.settingFragment) {
            // All six checks must pass, including bannerHidden already being true. Since the flag
            // is only set after this check, an arrival at a tab while it is false skips the ad,
            // and a later tab arrival can show one.
            if (activity.hasNetworkConnection() && ConsentHelper.getInstance(activity)
                    .canRequestAds() && Admob.getInstance().isLoadFullAds && PreferencesHelper.preferences.getBoolean("is_load_inter_tab", true) && activity.bannerHidden && AdsConfig.isIntervalElapsed()
            ) {
                // The openAppAdEnabled flag picks the combined
                // interstitial-plus-native-full-screen route over the plain interstitial routes.
                if (AdsConfig.openAppAdEnabled) {
                    Admob.getInstance().loadAndShowInterWithNativeFullScreen(
                        activity,
                        activity.getString(R.string.inter_all),
                        activity.getString(R.string.native_full_all),
                        true, InitViewAdCallbackOne()
                    )
                } else {
                    // With no interstitial held in AdsConfig.loadedInterAd, one is loaded and
                    // shown in a single call; otherwise the held one is shown directly.
                    if (AdsConfig.loadedInterAd == null) {
                        Admob.getInstance().loadAndShowInter(
                            activity, activity.getString(R.string.inter_all), true,
                            InitViewAdCallbackTwo()
                        )
                    } else {
                        Admob.getInstance()
                            .showInterAds(
                                activity, AdsConfig.loadedInterAd,
                                InitViewAdCallbackThree(activity)
                            )
                    }
                }
            }
            // This runs on every tab arrival, whether or not an ad was shown.
            activity.bannerHidden = true
        }

        // Settings always hides the button; other destinations show it only when the activity
        // reports all-file permission.
        if (destination.id == R.id.settingFragment) {
            activity.binding.btnCreatePdf.hide()
        } else {
            if (activity.hasAllFilePermission()) {
                activity.binding.btnCreatePdf.show()
            } else {
                activity.binding.btnCreatePdf.hide()
            }
        }
    }
}
