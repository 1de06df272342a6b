/*
 * Runs a four-page introduction in a pager and shows native ads between its pages. initView builds
 * the pages, loads the first native ad straight into n, registers viewpagerListener and wires the
 * button u. Each page selection shows the ad that the previous page stored in an AdsStorage
 * LiveData and requests the ad for the next page, so every ad is requested one page ahead.
 * Preference flags and Admob's isLoadFullAds decide which ads load and whether n and s become
 * INVISIBLE or GONE. On the last page the button may show an interstitial before opening
 * HomeActivity and finishing.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.tutorial

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.adopenapp.AppOpenManager2
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.TutorialActivityBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setOnSafeClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.TutorialModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsConfig
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsStorage
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.hasNetworkConnection

import dagger.hilt.android.AndroidEntryPoint

import transformer.ExtraPageTransformer

@AndroidEntryPoint
class TutorialActivity : Hilt_TutorialActivity<TutorialActivityBinding>() {
    /**
     * Mirrors the page last reported by onPageSelected. The click handler on u reads it to decide
     * whether to advance or leave, so every branch of the listener must set it.
     */
    private var currentPage = 0
    /**
     * Assigned once in initView, just before it is set on v.
     */
    private lateinit var adapter: TutorialAdapter
    private val tutorials = ArrayList<TutorialModel>()
    /**
     * Guards the first native request in initView. It is set true before the load and reset to
     * false in both callbacks, so a second call while a request is pending does nothing.
     */
    private var isNativeLoading = false
    /**
     * Each branch runs in the same order: decide whether n and s are shown, observe the ad stored
     * by the previous page, request the next page's ad into another AdsStorage field, then update
     * o to r and currentPage. Chain: page 0 fills adFailState, page 1 reads it and fills
     * adReloadState, page 2 reads that and fills adRewardState, and page 3 reads adRewardState.
     */
    private val viewpagerListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when (position) {
                // Page 0 requests native_intro_2 only with a network and is_load_native_intro2
                // true (default true). The result goes to adFailState for page 1.
                START_PAGE -> {
                    if (hasNetworkConnection() &&
                        PreferencesHelper.preferences.getBoolean("is_load_native_intro2", true)
                    ) {
                        // Consent is checked before every request in this listener. When ads can't
                        // be requested, null is stored so the next page's observer sees an empty
                        // value rather than an older one.
                        if (hasNetworkConnection() && ConsentHelper.getInstance(this@TutorialActivity).canRequestAds()) {
                            Admob.getInstance().loadNativeAd(
                                this@TutorialActivity,
                                getString(R.string.native_intro_2),
                                object : NativeCallback() {
                                    override fun onAdFailedToLoad() {
                                        AdsStorage.getInstance()?.adFailState?.value = null
                                    }

                                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                                        AdsStorage.getInstance()?.adFailState?.value = nativeAd
                                    }
                                })
                        } else {
                            AdsStorage.getInstance()?.adFailState?.value = null
                        }
                    }

                    // Shows whatever adClickState holds. A non-null value is inflated and bound
                    // into n; a null one hides n and s. Unlike the later pages, this observer does
                    // not compare currentItem with its page.
                    AdsStorage.getInstance()?.adClickState?.observe(this@TutorialActivity) { adNativeView ->
                        if (adNativeView != null) {
                            // The full_ads layout is used when isLoadFullAds is true, otherwise
                            // the plain bottom layout. The same choice repeats in every branch and
                            // in initView.
                            val nativeAdView = if (Admob.getInstance().isLoadFullAds) {
                                LayoutInflater.from(this@TutorialActivity)
                                    .inflate(R.layout.ads_native_full_bottom_full_ads, null) as NativeAdView
                            } else {
                                LayoutInflater.from(this@TutorialActivity)
                                    .inflate(R.layout.ads_native_full_bottom, null) as NativeAdView
                            }

                            // Xóa view cũ và thêm view mới vào container
                            binding.n.removeAllViews()
                            binding.n.addView(nativeAdView)
                            Admob.getInstance().pushAdsToViewCustom(adNativeView, nativeAdView)
                        } else {
                            // INVISIBLE keeps the views' space in the layout when full ads are on.
                            // GONE, used otherwise, collapses it.
                            if (Admob.getInstance().isLoadFullAds) {
                                binding.s.visibility = INVISIBLE
                                binding.n.visibility = INVISIBLE
                            } else {
                                binding.s.visibility = GONE
                                binding.n.visibility = GONE
                            }
                        }
                    }
                    // Each page sets all four images, so only its own one shows ic_dot_selected,
                    // whichever page came before.
                    binding.o.setImageResource(R.drawable.ic_dot_selected)
                    binding.p.setImageResource(R.drawable.ic_dot_unselected)
                    binding.q.setImageResource(R.drawable.ic_dot_unselected)
                    binding.r.setImageResource(R.drawable.ic_dot_unselected)
                    currentPage = START_PAGE
                }
                START_PAGE + 1 -> {
                    // Page 1 shows n and s only when the intro2 flag and isLoadFullAds are both
                    // true. It then observes the adFailState filled on page 0.
                    if (PreferencesHelper.preferences.getBoolean("is_load_native_intro2", true) && Admob.getInstance().isLoadFullAds) {
                        binding.n.visibility = VISIBLE
                        binding.s.visibility = VISIBLE
                        // LiveData delivers its latest value to a new observer, so an ad that
                        // loaded earlier shows at once. The currentItem check stops an ad that
                        // arrives after the user moves on from being drawn over a later page.
                        AdsStorage.getInstance()?.adFailState?.observe(this@TutorialActivity) { adNative ->
                            if (adNative != null && binding.v.currentItem == START_PAGE + 1) {
                                val adView = if (Admob.getInstance().isLoadFullAds) {
                                    LayoutInflater.from(this@TutorialActivity)
                                        .inflate(R.layout.ads_native_full_bottom_full_ads, null) as NativeAdView
                                } else {
                                    LayoutInflater.from(this@TutorialActivity)
                                        .inflate(R.layout.ads_native_full_bottom, null) as NativeAdView
                                }
                                binding.n.removeAllViews()
                                binding.n.addView(adView)
                                Admob.getInstance().pushAdsToViewCustom(adNative, adView)
                            }
                        }
                    } else {
                        if (Admob.getInstance().isLoadFullAds) {
                            binding.s.visibility = INVISIBLE
                            binding.n.visibility = INVISIBLE
                        } else {
                            binding.s.visibility = GONE
                            binding.n.visibility = GONE
                        }
                    }
                    // Preloads native_intro_3 for page 2 whatever the visibility decision above
                    // was, storing the result in adReloadState.
                    if (hasNetworkConnection() && ConsentHelper.getInstance(this@TutorialActivity).canRequestAds()) {
                        Admob.getInstance().loadNativeAd(
                            this@TutorialActivity,
                            getString(R.string.native_intro_3),
                            object : NativeCallback() {
                                override fun onAdFailedToLoad() {
                                    AdsStorage.getInstance()?.adReloadState?.value = null
                                }

                                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                                    AdsStorage.getInstance()?.adReloadState?.value = nativeAd
                                }
                            })
                    } else {
                        AdsStorage.getInstance()?.adReloadState?.value = null
                    }
                    binding.o.setImageResource(R.drawable.ic_dot_unselected)
                    binding.p.setImageResource(R.drawable.ic_dot_selected)
                    binding.q.setImageResource(R.drawable.ic_dot_unselected)
                    binding.r.setImageResource(R.drawable.ic_dot_unselected)
                    currentPage = START_PAGE + 1
                }
                START_PAGE + 2 -> {
                    if (PreferencesHelper.preferences.getBoolean("is_load_native_intro3", true)) {
                        // Unlike page 1, showing here depends only on the intro3 flag and not on
                        // isLoadFullAds.
                        binding.n.visibility = VISIBLE
                        binding.s.visibility = VISIBLE
                        // Observes the adReloadState filled on page 1, with the same currentItem
                        // check as page 1.
                        AdsStorage.getInstance()?.adReloadState?.observe(this@TutorialActivity) { nativeAd ->
                            if (nativeAd != null && binding.v.currentItem == START_PAGE + 2) {
                                val loadedNativeAdView = if (Admob.getInstance().isLoadFullAds) {
                                    LayoutInflater.from(this@TutorialActivity)
                                        .inflate(R.layout.ads_native_full_bottom_full_ads, null) as NativeAdView
                                } else {
                                    LayoutInflater.from(this@TutorialActivity)
                                        .inflate(R.layout.ads_native_full_bottom, null) as NativeAdView
                                }

                                binding.n.removeAllViews()
                                binding.n.addView(loadedNativeAdView)
                                Admob.getInstance().pushAdsToViewCustom(nativeAd, loadedNativeAdView)
                            }
                        }
                    } else {
                        if (Admob.getInstance().isLoadFullAds) {
                            binding.s.visibility = INVISIBLE
                            binding.n.visibility = INVISIBLE
                        } else {
                            binding.s.visibility = GONE
                            binding.n.visibility = GONE
                        }
                    }
                    // native_intro_4 is requested only when isLoadFullAds and the intro4 flag are
                    // both true. Otherwise adRewardState is left as it was, not reset to null.
                    if (Admob.getInstance().isLoadFullAds &&
                        PreferencesHelper.preferences.getBoolean("is_load_native_intro4", true)
                    ) {
                        if (hasNetworkConnection() && ConsentHelper.getInstance(this@TutorialActivity).canRequestAds()) {
                            Admob.getInstance().loadNativeAd(
                                this@TutorialActivity,
                                getString(R.string.native_intro_4),
                                object : NativeCallback() {
                                    override fun onAdFailedToLoad() {
                                        AdsStorage.getInstance()?.adRewardState?.value = null
                                    }

                                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                                        AdsStorage.getInstance()?.adRewardState?.value = nativeAd
                                    }
                                })
                        } else {
                            AdsStorage.getInstance()?.adRewardState?.value = null
                        }
                    }
                    binding.o.setImageResource(R.drawable.ic_dot_unselected)
                    binding.p.setImageResource(R.drawable.ic_dot_unselected)
                    binding.q.setImageResource(R.drawable.ic_dot_selected)
                    binding.r.setImageResource(R.drawable.ic_dot_unselected)
                    currentPage = START_PAGE + 2
                }
                START_PAGE + 3 -> {
                    // Uses the same condition as page 2's request, so n and s are shown exactly
                    // when that request could have been made.
                    if (Admob.getInstance().isLoadFullAds &&
                        PreferencesHelper.preferences.getBoolean("is_load_native_intro4", true)
                    ) {
                        binding.n.visibility = VISIBLE
                        binding.s.visibility = VISIBLE
                        // Observes adRewardState. A null value is ignored here, so n keeps
                        // whatever children it already had.
                        AdsStorage.getInstance()?.adRewardState?.observe(this@TutorialActivity) { ad ->

                            if (ad != null && binding.v.currentItem == START_PAGE + 3) {
                                val loadedNativeAdView = if (Admob.getInstance().isLoadFullAds) {
                                    LayoutInflater.from(this@TutorialActivity)
                                        .inflate(R.layout.ads_native_full_bottom_full_ads, null) as NativeAdView

                                } else {
                                    LayoutInflater.from(this@TutorialActivity)
                                        .inflate(R.layout.ads_native_full_bottom, null) as NativeAdView

                                }

                                // Add new view
                                binding.n.removeAllViews()
                                binding.n.addView(loadedNativeAdView)
                                Admob.getInstance().pushAdsToViewCustom(ad, loadedNativeAdView)
                            }
                        }
                    } else {
                        if (Admob.getInstance().isLoadFullAds) {
                            binding.s.visibility = INVISIBLE
                            binding.n.visibility = INVISIBLE
                        } else {
                            binding.s.visibility = GONE
                            binding.n.visibility = GONE
                        }
                    }
                    binding.o.setImageResource(R.drawable.ic_dot_unselected)
                    binding.p.setImageResource(R.drawable.ic_dot_unselected)
                    binding.q.setImageResource(R.drawable.ic_dot_unselected)
                    binding.r.setImageResource(R.drawable.ic_dot_selected)
                    currentPage = START_PAGE + 3
                }
            }
        }
    }

    /**
     * Sets up the screen in this order: language, first native ad, the four pages, pager settings,
     * listener, button handler, then colour tints. The listener is registered only after the
     * adapter and transformer are in place.
     */
    override fun initView() {
        // Applied before the getString calls below, so page titles and descriptions resolve in the
        // saved language.
        AppUtils.applySavedLanguage(this)
        // Sets IS_OPEN_LANGUAGE to true every time this screen initialises.
        PreferencesHelper.preferences.edit() { putBoolean("IS_OPEN_LANGUAGE", true) }
        // t's bottom margin becomes _minus10sdp when full ads are on, otherwise _20sdp; the params
        // object is changed in place.
        val params = binding.t.layoutParams as ViewGroup.MarginLayoutParams
        if (Admob.getInstance().isLoadFullAds) params.bottomMargin = resources.getDimensionPixelSize(R.dimen._minus10sdp)
        else params.bottomMargin = resources.getDimensionPixelSize(R.dimen._20sdp)
        // If is_load_native_intro1 is true (default true) and network and consent allow, a shimmer
        // layout fills n while native_intro_1 loads. Success replaces it with the bound
        // NativeAdView; failure makes n INVISIBLE. Without network or consent, n is only emptied.
        // With the flag off, both n and s are INVISIBLE.
        val isLoadNativeIntro1 = PreferencesHelper.preferences.getBoolean("is_load_native_intro1", true)
        if (isLoadNativeIntro1) {
            if (hasNetworkConnection() && ConsentHelper.getInstance(this@TutorialActivity).canRequestAds()) {
                if (!isNativeLoading) {
                    isNativeLoading = true
                    val adId = getString(R.string.native_intro_1)
                    // The shimmer layout stays in n until one of the callbacks replaces or hides
                    // it.
                    val adView = LayoutInflater.from(this@TutorialActivity).inflate(R.layout.ads_native_shimmer_full_bottom, null)
                    binding.n.visibility = VISIBLE
                    binding.n.removeAllViews()
                    binding.n.addView(adView)
                    Admob.getInstance().loadNativeAd(this@TutorialActivity, adId, object : NativeCallback() {
                        override fun onAdFailedToLoad() {
                            isNativeLoading = false
                            binding.n.visibility = INVISIBLE
                        }

                        override fun onNativeAdLoaded(ad: NativeAd) {
                            isNativeLoading = false
                            val nativeAdView = if (Admob.getInstance().isLoadFullAds) {
                                // Unlike the listener's branches, this callback inflates with
                                // applicationContext rather than the activity.
                                LayoutInflater.from(applicationContext)
                                    .inflate(R.layout.ads_native_full_bottom_full_ads, null) as NativeAdView
                            } else {
                                LayoutInflater.from(applicationContext).inflate(R.layout.ads_native_full_bottom, null) as NativeAdView
                            }
                            binding.n.removeAllViews()
                            binding.n.addView(nativeAdView)
                            Admob.getInstance().pushAdsToViewCustom(ad, nativeAdView)
                        }
                    })
                }
            } else {
                binding.n.removeAllViews()
            }
        } else {
            binding.n.visibility = INVISIBLE
            binding.s.visibility = INVISIBLE
        }

        val isOpenFromFile = intent.getBooleanExtra("IS_FROM_OPEN_FILE", false)
        val pathFile = intent.getStringExtra("PATH_FILE_OPEN")
        var uriFile: Uri? = null
        uriFile = if (intent.extras?.get("URI_FILE_OPEN") != null) {
            intent.extras?.get("URI_FILE_OPEN") as Uri
        } else {
            null
        }
        val nameFile = intent.getStringExtra("NAME_FILE_OPEN")
        // The four pages are added in a fixed order. The listener and button handle positions
        // START_PAGE to START_PAGE + 3, so they depend on this count and order.
        tutorials.add(
            TutorialModel(
                ContextCompat.getDrawable(this, R.drawable.photo_tutorial_1),
                getString(R.string.title_intro_1),
                getString(R.string.desc_intro_1)
            )
        )
        tutorials.add(
            TutorialModel(
                ContextCompat.getDrawable(this, R.drawable.photo_tutorial_2),
                getString(R.string.title_intro_2),
                getString(R.string.desc_intro_2)
            )
        )
        tutorials.add(
            TutorialModel(
                ContextCompat.getDrawable(this, R.drawable.photo_tutorial_3),
                getString(R.string.title_intro_3),
                getString(R.string.desc_intro_3)
            )
        )
        tutorials.add(
            TutorialModel(
                ContextCompat.getDrawable(this, R.drawable.photo_tutorial_4),
                getString(R.string.title_intro_4),
                getString(R.string.desc_intro_4)
            )
        )
        adapter = TutorialAdapter(this, tutorials)
        binding.v.adapter = adapter
        // With clipping off on v, neighbouring pages can draw outside the padding area while the
        // transformer moves them.
        binding.v.clipToPadding = false
        binding.v.clipChildren = false
        // A limit of 4 with four pages keeps every page created instead of recreating pages as the
        // user moves through them.
        binding.v.offscreenPageLimit = 4
        // Swiping is off, so the page changes when the u click handler sets currentItem.
        binding.v.isUserInputEnabled = false
        // Reuses START_PAGE as a child index: v's child at index 0 gets OVER_SCROLL_ALWAYS.
        val recyclerView = binding.v.getChildAt(START_PAGE)
        recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS


        // CompositePageTransformer applies its transformers in the order they were added: a zero
        // margin first, then ExtraPageTransformer.
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(MarginPageTransformer(0))
        compositePageTransformer.addTransformer(ExtraPageTransformer())
        binding.v.setPageTransformer(compositePageTransformer)

        binding.v.registerOnPageChangeCallback(viewpagerListener)

        // On pages 0 to 2, a click moves to the next position, and onPageSelected then updates
        // currentPage. On page 3, if there is a network, full ads are on and is_load_inter_intro
        // is true, an interstitial runs before home opens; otherwise home opens at once.
        binding.u.setOnSafeClick {
            when (currentPage) {
                START_PAGE -> binding.v.currentItem = currentPage + 1
                START_PAGE + 1 -> binding.v.currentItem = currentPage + 1
                START_PAGE + 2 -> binding.v.currentItem = currentPage + 1
                START_PAGE + 3 -> if (hasNetworkConnection() && Admob.getInstance().isLoadFullAds &&
                    PreferencesHelper.preferences.getBoolean("is_load_inter_intro", true)
                ) {
                    // AdsConfig.backAdEnabled picks the call that also takes native_full_all as
                    // well as inter_intro; otherwise plain loadAndShowInter is used. Both branches
                    // use the same callback bodies.
                    if (AdsConfig.backAdEnabled) {
                        Admob.getInstance().loadAndShowInterWithNativeFullScreen(this, getString(R.string.inter_intro), getString(R.string.native_full_all),true, object : AdCallback() {

                            // On close, the handler sets skipNextAd to false and stores the
                            // current time through saveAppOpenTime and lastAdShownTime.
                            override fun onAdClosedByUser() {
                                AppOpenManager2.getInstance().skipNextAd = false
                                PreferencesHelper.saveAppOpenTime(System.currentTimeMillis())
                                AdsConfig.lastAdShownTime = System.currentTimeMillis()
                                super.onAdClosedByUser()

                            }

                            // Sets skipNextAd to true before calling super and openHome. On this
                            // path, openHome is reached only through this callback.
                            override fun onNextAction() {
                                AppOpenManager2.getInstance().skipNextAd = true
                                super.onNextAction()
                                openHome()
                            }
                        })
                    }else{
                        Admob.getInstance().loadAndShowInter(this, getString(R.string.inter_intro), true, object : AdCallback() {

                            // Same bookkeeping as the callback in the branch above.
                            override fun onAdClosedByUser() {
                                AppOpenManager2.getInstance().skipNextAd = false
                                PreferencesHelper.saveAppOpenTime(System.currentTimeMillis())
                                AdsConfig.lastAdShownTime = System.currentTimeMillis()
                                super.onAdClosedByUser()

                            }

                            // Same as the branch above: sets skipNextAd and then opens home.
                            override fun onNextAction() {
                                AppOpenManager2.getInstance().skipNextAd = true
                                super.onNextAction()
                                openHome()
                            }
                        })
                    }

                } else {
                    openHome()
                }
            }
        }
        // Tints n and s from the color_background_native and color_border_native preferences.
        // Color.parseColor throws IllegalArgumentException on text it can't parse; the catch
        // prints it and leaves the tints unchanged. Both calls share one try, so if the first
        // fails the second is skipped.
        try {
            binding.n.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    PreferencesHelper.preferences.getString(
                        "color_background_native",
                        ""
                    )
                )
            )
            binding.s.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    PreferencesHelper.preferences.getString("color_border_native", "")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * LiveData observers registered with this activity are removed when its lifecycle is
     * destroyed. The page callback has to be removed here by hand.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.v.unregisterOnPageChangeCallback(viewpagerListener)
    }

    /**
     * Starts HomeActivity through showActivity, then finish removes this screen from the back
     * stack, so going back does not return to the introduction.
     */
    fun openHome() {
        showActivity(HomeActivity::class.java)
        finish()
    }

    companion object {
        /**
         * Starts with a plain Intent and no extras, so initView reads IS_FROM_OPEN_FILE as false
         * and the path, URI and name extras as null.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, TutorialActivity::class.java))
        }

        /**
         * Position of the first page. The listener and button use offsets 0 to 3 from it, and
         * initView also uses it as a child index.
         */
        const val START_PAGE = 0

    }
}
