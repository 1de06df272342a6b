/*
 * Holds app-wide ad switches and state in a companion object, and puts interstitial and native ads
 * behind them. The two inter functions first check consent, a stored preference and the
 * isIntervalElapsed cooldown; if any check fails, they run the caller's next step at once and show
 * no ad. Otherwise they pick one of three paths: a full-screen native path, a load-and-show path
 * when nothing is cached, or showing the cached loadedInterAd, which preloadInterAd then refills.
 * Their callbacks write lastAdShownTime, which isIntervalElapsed reads, and they toggle
 * AppOpenManager2's skipNextAd.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.adopenapp.AppOpenManager2
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hideView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setClickListener

abstract class AdsConfig {
    companion object {
        /**
         * Epoch milliseconds of the last interstitial. Because it starts at 0, the first
         * isIntervalElapsed check passes, since the current time is far past the 30 000 ms window.
         */
        var lastAdShownTime = 0L
        var interAdEnabled = true
        var nativeAdEnabled = true
        var bannerAdEnabled = true
        var exitAdEnabled = false
        var detailAdEnabled = false
        var backAdEnabled = false
        var fullScreenAdEnabled = false
        var adShowing = false
        /**
         * Picks the native full-screen path in showInterDetailAd, but only when Admob also reports
         * isLoadFullAds.
         */
        var loadFullNativeDetail = false
        var splashAdEnabled = false
        var signatureAdEnabled = false
        var openAppAdEnabled = false
        var interSplashEnabled = true
        var interResumeAdEnabled = true
        /**
         * Picks the native full-screen path in showInterBackAd; that function requires
         * isLoadFullAds before it gets this far.
         */
        var loadFullNativeBack = false
        /**
         * Single cached interstitial shared by the detail and back flows. Null means none is
         * ready, which sends them to load-and-show instead.
         */
        var loadedInterAd: InterstitialAd? = null
        /**
         * Cooldown between interstitials in seconds; isIntervalElapsed scales it to milliseconds.
         */
        var intervalSeconds = 30

        // True once intervalSeconds have passed since the last interstitial.
        fun isIntervalElapsed(): Boolean {
            val currentTime = System.currentTimeMillis()
            // Example: with the default 30, an ad shown at 100 000 ms blocks the next one until
            // currentTime reaches 130 000 ms, since the check uses >=.
            return (currentTime - lastAdShownTime) >= (intervalSeconds * 1000)
        }

        /**
         * Fills loadedInterAd in the background. It does nothing while an ad is cached, and a
         * failed load leaves the field null, so the next show falls back to loadAndShowInter.
         */
        fun preloadInterAd(activity: Activity) {
            if (loadedInterAd == null) {
                Admob.getInstance()
                    .loadInterAds(
                        activity, activity.getString(R.string.inter_all), object : AdCallback() {
                            override fun onInterstitialLoad(interstitialAd: InterstitialAd?) {
                                super.onInterstitialLoad(interstitialAd)
                                loadedInterAd = interstitialAd
                            }

                            override fun onInterstitialLoadFaild() {
                                super.onInterstitialLoadFaild()
                            }
                        })
            }
        }

        /**
         * Shows an exit dialog that can't be cancelled, with an optional native ad. Back and
         * outside taps do nothing; No dismisses it, while Yes only runs onConfirm and leaves
         * dismissal to that callback.
         */
        fun showExitDialog(context: Context, onConfirm: () -> Unit) {
            val nativeId = context.getString(R.string.native_exit)
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_exit)
            // The transparent window background means only the dialog_exit layout's own background
            // shows.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            val btnNo = dialog.findViewById<TextView>(R.id.txtNo)
            val btnYes = dialog.findViewById<TextView>(R.id.txtYes)
            val frAds = dialog.findViewById<FrameLayout>(R.id.fr_ads)
            // The preference defaults to true, so the ad loads unless false was stored for this
            // key.
            if (PreferencesHelper.preferences.getBoolean("is_load_native_exit", true)) {
                Admob.getInstance().loadNativeAd(context,
                    nativeId,
                    object : NativeCallback() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            val adsView = LayoutInflater.from(context)
                                .inflate(R.layout.ads_native_setup_is_full_ads, null) as NativeAdView
                            // Clearing first means a repeated load replaces the old ad view
                            // instead of stacking a second one.
                            frAds.removeAllViews()
                            frAds.addView(adsView)
                            Admob.getInstance().pushAdsToViewCustom(nativeAd, adsView)
                        }

                        override fun onAdFailedToLoad() {
                            // On failure the container is hidden and emptied, so no blank ad slot
                            // remains.
                            frAds.hideView()
                            frAds.removeAllViews()
                        }
                    })
            } else frAds.hideView()
            btnNo.setClickListener { dialog.dismiss() }
            btnYes.setClickListener { onConfirm() }
            dialog.show()
        }

        /**
         * Shows an interstitial before a detail step. onNextCallback is the caller's continuation
         * and runs from onNextAction; onAdClosedByUser runs the extra closed hook.
         */
        fun showInterDetailAd(
            context: Activity,
            onNextCallback: () -> Unit,
            onAdClosedByUser: () -> Unit,
        ) {
            // If any gate fails, the ad is skipped and the flow continues at once. The gates are:
            // consent can't request ads, is_load_inter_detail is stored false, or the cooldown is
            // still running.
            if (!ConsentHelper.getInstance(context)
                    .canRequestAds() || !PreferencesHelper.preferences.getBoolean(
                    "is_load_inter_detail", true) || !isIntervalElapsed()
            ) {
                onNextCallback()
                return
            }

            when {
                // Branch order matters: when this path is enabled it wins over a cached
                // interstitial.
                loadFullNativeDetail && Admob.getInstance()
                    .isLoadFullAds() -> {
                    Admob.getInstance().loadAndShowInterWithNativeFullScreen(
                        context,
                        context.getString(R.string.inter_all),
                        context.getString(R.string.native_full_all),
                        true,
                        object : AdCallback() {
                            // On close, skipNextAd is reset and the app-open time saved before the
                            // caller's hook runs; onNextAction sets skipNextAd true before
                            // continuing.
                            override fun onAdClosedByUser() {
                                super.onAdClosedByUser()
                                AppOpenManager2.getInstance().skipNextAd = false
                                PreferencesHelper.saveAppOpenTime(System.currentTimeMillis())
                                onAdClosedByUser.invoke()
                                // Both callbacks stamp lastAdShownTime, so the cooldown starts
                                // from whichever of them runs last.
                                lastAdShownTime = System.currentTimeMillis()
                            }

                            override fun onNextAction() {
                                super.onNextAction()
                                AppOpenManager2.getInstance().skipNextAd = true
                                onNextCallback()
                                lastAdShownTime = System.currentTimeMillis()
                            }
                        })
                }

                // With no cached ad, one call requests an interstitial and shows it, leaving
                // loadedInterAd untouched.
                loadedInterAd == null -> {
                    Admob.getInstance().loadAndShowInter(
                        context,
                        context.getString(R.string.inter_all),
                        true,
                        object : AdCallback() {
                            override fun onAdClosedByUser() {
                                super.onAdClosedByUser()
                                AppOpenManager2.getInstance().skipNextAd = false
                                PreferencesHelper.saveAppOpenTime(System.currentTimeMillis())
                                onAdClosedByUser.invoke()
                                lastAdShownTime = System.currentTimeMillis()
                            }

                            override fun onNextAction() {
                                super.onNextAction()
                                AppOpenManager2.getInstance().skipNextAd = true
                                onNextCallback()
                                lastAdShownTime = System.currentTimeMillis()
                            }
                        })
                }

                else -> {
                    // With a cached ad, it is shown, and onNextAction then clears the cache and
                    // preloads a replacement for the next show.
                    Admob.getInstance().showInterAds(
                        context,
                        loadedInterAd,
                        object : AdCallback() {
                            override fun onAdClosedByUser() {
                                super.onAdClosedByUser()
                                AppOpenManager2.getInstance().skipNextAd = false
                                PreferencesHelper.saveAppOpenTime(System.currentTimeMillis())
                                onAdClosedByUser.invoke()
                                lastAdShownTime = System.currentTimeMillis()
                            }

                            override fun onNextAction() {
                                super.onNextAction()
                                AppOpenManager2.getInstance().skipNextAd = true
                                onNextCallback()
                                // The field must be cleared before preloadInterAd, because
                                // preloadInterAd returns early while it is non-null.
                                loadedInterAd = null
                                lastAdShownTime = System.currentTimeMillis()
                                preloadInterAd(context)
                            }
                        })
                }
            }
        }

        /**
         * Same flow as showInterDetailAd but for back navigation. It adds one more gate,
         * isLoadFullAds, and its callbacks neither save the app-open time nor take a closed hook.
         */
        fun showInterBackAd(context: Activity, onNextCallback: () -> Unit) {
            if (
                !Admob.getInstance().isLoadFullAds() ||
                !ConsentHelper.getInstance(context)
                    .canRequestAds() || !PreferencesHelper.preferences.getBoolean(
                    "is_load_inter_back", true) || !isIntervalElapsed()
            ) {
                onNextCallback()
                return
            }

            when {
                // isLoadFullAds is already known to be true here, so only loadFullNativeBack
                // decides this branch.
                loadFullNativeBack -> {
                    Admob.getInstance().loadAndShowInterWithNativeFullScreen(
                        context,
                        context.getString(R.string.inter_all),
                        context.getString(R.string.native_full_all),
                        true,
                        object : AdCallback() {
                            override fun onAdClosedByUser() {
                                super.onAdClosedByUser()
                                AppOpenManager2.getInstance().skipNextAd = false
                                lastAdShownTime = System.currentTimeMillis()
                            }

                            override fun onNextAction() {
                                super.onNextAction()
                                AppOpenManager2.getInstance().skipNextAd = true
                                onNextCallback()
                                lastAdShownTime = System.currentTimeMillis()
                            }
                        })
                }

                loadedInterAd == null -> {
                    Admob.getInstance().loadAndShowInter(
                        context,
                        context.getString(R.string.inter_all),
                        true,
                        object : AdCallback() {
                            override fun onAdClosedByUser() {
                                super.onAdClosedByUser()
                                AppOpenManager2.getInstance().skipNextAd = false
                                lastAdShownTime = System.currentTimeMillis()
                            }

                            override fun onNextAction() {
                                super.onNextAction()
                                AppOpenManager2.getInstance().skipNextAd = true
                                onNextCallback()
                                lastAdShownTime = System.currentTimeMillis()
                            }
                        })
                }

                else -> {
                    // In this branch lastAdShownTime is stamped only by onAdClosedByUser, not by
                    // onNextAction.
                    Admob.getInstance().showInterAds(
                        context,
                        loadedInterAd,
                        object : AdCallback() {
                            override fun onAdClosedByUser() {
                                super.onAdClosedByUser()
                                AppOpenManager2.getInstance().skipNextAd = false
                                lastAdShownTime = System.currentTimeMillis()
                            }

                            override fun onNextAction() {
                                super.onNextAction()
                                AppOpenManager2.getInstance().skipNextAd = true
                                onNextCallback()
                                loadedInterAd = null
                                preloadInterAd(context)
                            }
                        })
                }
            }
        }
    }
}
