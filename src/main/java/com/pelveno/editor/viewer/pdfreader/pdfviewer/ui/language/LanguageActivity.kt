/*
 * Shows a list of sixteen languages, previews a tapped language at once and, on confirmation,
 * saves it and sends the user to the next screen. initView builds and reorders the list, wires the
 * adapter callback, starts native ad display and preloading, and sets the click handlers.
 * applyLanguage is the one place that switches the locale and refreshes the header texts. The
 * chosen code stays in the `language` field between a tap and the confirm click, and this activity
 * writes the LANGUAGE key only in that click handler. Ads are shared with other screens through
 * AdsStorage, whose state values and cached ad this code both observes and fills.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.language

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.LanguageActivityBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.onClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.show
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.LanguageModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission.PermissionActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.tutorial.TutorialActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsConfig
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsStorage
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.StateLoadNative
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.hasNetworkConnection
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class LanguageActivity : Hilt_LanguageActivity<LanguageActivityBinding>() {
    /**
     * Created inside initView; its lambda receives the tapped item, whose isoLanguage is then
     * applied.
     */
    var adapter: LanguageAdapter? = null

    var isFirstOpen:Boolean = false
    var isFromOpenFile:Boolean = false
    var uriFileOpen: Uri? = null
    /**
     * Holds the code last passed to applyLanguage, seeded from the stored preference; the confirm
     * handler persists this value.
     */
    var language = ""
     val languageList = ArrayList<LanguageModel>()
    /**
     * Lets the ad observer in the adapter callback be registered on the first tap only, so
     * repeated taps do not add more observers.
     */
    var firstLanguageSelect = true
    var pathFileOpen = ""
    var nameFileOpen = ""
    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        // These extras are passed on unchanged to TutorialActivity when the screen was opened from
        // a file; missing strings fall back to empty.
        isFromOpenFile = intent.getBooleanExtra("IS_FROM_OPEN_FILE", false)
        pathFileOpen = intent.getStringExtra("PATH_FILE_OPEN") ?: ""
        // The URI is read through the untyped extras map and cast, so a value present under this
        // key must be a Uri for the cast to succeed.
        if (intent.extras?.get("URI_FILE_OPEN") != null) uriFileOpen = intent.extras?.get("URI_FILE_OPEN") as Uri
        nameFileOpen = intent.getStringExtra("NAME_FILE_OPEN") ?: ""
        language = PreferencesHelper.getLanguage()
        PreferencesHelper.preferences.edit().putBoolean("IS_OPEN_SPLASH", true).apply()
        isFirstOpen = intent?.getBooleanExtra("IS_FIRST_OPEN", false)?:false

        // This is the default display order; the row matching the initial code is moved to index 3
        // below, which is where English already sits.
        languageList.add(LanguageModel(getString(R.string.language_spanish), "es", false, R.drawable.ic_spanish))
        languageList.add(LanguageModel(getString(R.string.language_france), "fr", false, R.drawable.ic_france))
        languageList.add(LanguageModel(getString(R.string.language_india), "hi", false, R.drawable.ic_india))
        languageList.add(LanguageModel(getString(R.string.language_english), "en", false, R.drawable.ic_english))
        languageList.add(LanguageModel(getString(R.string.language_brazil), "pt-rBR", false, R.drawable.ic_brazil))
        languageList.add(LanguageModel(getString(R.string.language_portugal), "pt", false, R.drawable.ic_portugal))
        languageList.add(LanguageModel(getString(R.string.language_japan), "ja", false, R.drawable.ic_japan))
        languageList.add(LanguageModel(getString(R.string.language_german), "de", false, R.drawable.ic_german))
        languageList.add(LanguageModel(getString(R.string.language_chinese_simplified), "zh-rCN", false, R.drawable.ic_chinese_simplified))
        languageList.add(LanguageModel(getString(R.string.language_chinese_traditional), "zh-rTW", false, R.drawable.ic_chinese_simplified))
        languageList.add(LanguageModel(getString(R.string.language_arabic), "ar", false, R.drawable.ic_arabic))
        languageList.add(LanguageModel(getString(R.string.language_bengali), "bn", false, R.drawable.ic_bengali))
        languageList.add(LanguageModel(getString(R.string.language_russian), "ru", false, R.drawable.ic_russian))
        languageList.add(LanguageModel(getString(R.string.language_turkey), "tr", false, R.drawable.ic_turkey))
        languageList.add(LanguageModel(getString(R.string.language_korean), "ko", false, R.drawable.ic_korean))
        languageList.add(LanguageModel(getString(R.string.language_indonesia), "id", false, R.drawable.ic_indonesia))


        // On first open, the device language is used only if PreferencesHelper lists it as
        // supported, otherwise "en" is kept and applyLanguage is not called. Locale.language is
        // the bare language part, so a region-tagged code such as "zh-rCN" or "pt-rBR" is never
        // matched here.
        var initialLanguageCode = "en"
        if (isFirstOpen && PreferencesHelper.getSupportedLanguages().contains(Locale.getDefault().language)) {
            initialLanguageCode = Locale.getDefault().language
            applyLanguage(initialLanguageCode)
        }
        // Outside first open, the stored preference decides the highlighted row. The device
        // language is applied above only on first open.
        if (!isFirstOpen) initialLanguageCode = PreferencesHelper.getLanguage()
        // Example: "ja" at index 6 is removed and reinserted at 3, giving es, fr, hi, ja, en. "en"
        // at index 3 is reinserted in place, so nothing changes. "hi" at index 2: removing it
        // shifts en to 2, so hi lands at 3. A code not in the list gives -1 and leaves the order
        // untouched.
        var selectedPosition = languageList.indexOfFirst { it.isoLanguage == initialLanguageCode }

        if (selectedPosition != -1) {
            val matchedLanguage = languageList[selectedPosition]
            languageList.removeAt(selectedPosition)
            languageList.add(3, matchedLanguage)
        }


        binding.r.layoutManager = LinearLayoutManager(this)

        // Every tap shows `p` and previews the language through applyLanguage. Only the first tap
        // on first open, and only while is_load_native_language_select is true, registers an
        // observer on adLoadState that inflates an ad into `n`.
        adapter = LanguageAdapter(this,!isFirstOpen) {
            if (firstLanguageSelect){
                firstLanguageSelect = false
                if (isFirstOpen){
                    if (PreferencesHelper.preferences.getBoolean("is_load_native_language_select", true)){
                        binding.n.show()

                        // Null values are skipped, so `n` keeps whatever it already shows.
                        val observer = Observer<NativeAd?>{ nativeAd ->
                            if (nativeAd == null) return@Observer
                            // isLoadFullAds picks one of two native layouts; the container is
                            // cleared first, so each new ad replaces the previous view instead of
                            // stacking on it.
                            val adView = if (Admob.getInstance().isLoadFullAds) LayoutInflater.from(this@LanguageActivity).inflate(R.layout.ads_native_full_bottom_full_ads, null) as NativeAdView else  LayoutInflater.from(this@LanguageActivity).inflate(R.layout.ads_native_full_bottom, null) as NativeAdView
                            binding.n.removeAllViews()
                            binding.n.addView(adView)
                            Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                        }

                        AdsStorage.getInstance()?.adLoadState?.observe(this, observer)
                    }
                }
            }

            binding.p.show()
            applyLanguage(it.isoLanguage)
        }

        // When consent does not allow ad requests, this whole block is skipped and `n` keeps the
        // visibility set by its layout.
        if (ConsentHelper.getInstance(this).canRequestAds()) {
            // On first open the ad comes from adShowState, which is filled elsewhere, instead of
            // from a new request.
            if (isFirstOpen){
                if (PreferencesHelper.preferences.getBoolean("is_load_native_language", true)) {
                    if (PreferencesHelper.preferences.getBoolean("is_load_native_language", true)) {
                        binding.n.show()

                        val nativeObserver = Observer<NativeAd?> { nativeAd ->
                            if (nativeAd == null) return@Observer
                            val adView = if (Admob.getInstance().isLoadFullAds) LayoutInflater.from(this@LanguageActivity).inflate(R.layout.ads_native_full_bottom_full_ads, null) as NativeAdView else LayoutInflater.from(this@LanguageActivity).inflate(R.layout.ads_native_full_bottom, null) as NativeAdView
                            binding.n.removeAllViews()
                            binding.n.addView(adView)
                            Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                        }

                        AdsStorage.getInstance()?.adShowState?.observe(this,nativeObserver)
                    } else binding.n.visibility = View.GONE
                } else binding.n.visibility = View.GONE
            }else {
                if (PreferencesHelper.preferences.getBoolean("is_load_native_language_setting", true)) {
                    binding.n.visibility = View.VISIBLE

                    //native language setting config
                    Admob.getInstance().loadNativeAd(this, getString(R.string.native_language_setting), object : NativeCallback() {
                        override fun onNativeAdLoaded(ad: NativeAd) {
                            val adView = if (Admob.getInstance().isLoadFullAds) LayoutInflater.from(this@LanguageActivity).inflate(R.layout.ads_native_full_bottom_full_ads, null) as NativeAdView else LayoutInflater.from(this@LanguageActivity).inflate(R.layout.ads_native_full_bottom, null) as NativeAdView
                            binding.n.removeAllViews()
                            binding.n.addView(adView)
                            Admob.getInstance().pushAdsToViewCustom(ad, adView)
                        }

                        // On failure the container is emptied but stays visible.
                        override fun onAdFailedToLoad() {
                            binding.n.removeAllViews()
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            AdsStorage.getInstance()?.nativeAd = null
                            loadNativeAll(this@LanguageActivity)
                        }
                    }
                    )
                } else {
                    // With the setting flag off, both `n` and `q` are hidden.
                    binding.n.visibility = View.GONE
                    binding.q.visibility = View.GONE
                }
            }
        }
        binding.r.adapter = adapter
        // This matches the reordering above: when not first open, the stored language's row sits
        // at index 3 and is preselected. On first open no position is set here.
        if (!isFirstOpen)  adapter?.selectedPosition = 3
        // The adapter's list is replaced with the reordered one and fully redrawn, which is why
        // the NotifyDataSetChanged lint warning is suppressed.
        adapter?.let {
            it.languages.clear()
            it.languages.addAll(languageList)
            it.notifyDataSetChanged()
        }
        // On first open `o` is INVISIBLE rather than GONE, so it keeps its space in the layout,
        // gets no click handler and receives no taps. Otherwise a tap shows the back interstitial
        // through AdsConfig and finishes the activity in its callback.
        if (isFirstOpen) {
            binding.o.visibility = View.INVISIBLE
        } else {
            binding.o.visibility = View.VISIBLE
            binding.o.onClick {
                AdsConfig.showInterBackAd(context = this){
                    finish()
                }
            }
        }
        // Persists `language` and applies it. Without a tap, `language` still holds the stored
        // preference or, on first open, the device language applied above. Routing: opened from a
        // file goes to TutorialActivity with the file extras. First open goes to TutorialActivity
        // while IS_FIRST_OPEN or display_intro is true, otherwise to HomeActivity when both
        // permissions are held, else to PermissionActivity. A later visit goes to TutorialActivity
        // or HomeActivity depending on isLoadFullAds.
        binding.p.onClick {
            PreferencesHelper.preferences.edit().putString("LANGUAGE", language).apply()
            //set language
            AppUtils.setLanguage(this, language)

            if (isFromOpenFile){
                val intent = Intent(this, TutorialActivity::class.java)
                intent.putExtra("PATH_FILE_OPEN", pathFileOpen)
                intent.putExtra("URI_FILE_OPEN", uriFileOpen)
                intent.putExtra("NAME_FILE_OPEN", nameFileOpen)
                intent.putExtra("IS_FROM_OPEN_FILE", true)
                startActivity(intent)
                finish()
            }
            else if (isFirstOpen) {  // check is first open
                if (PreferencesHelper.preferences.getBoolean("IS_FIRST_OPEN", true)) {
                        TutorialActivity.start(this)
                } else if (PreferencesHelper.preferences.getBoolean("display_intro", true)) {
                    TutorialActivity.start(this)
                } else {
                    if (hasAllFilePermission() && hasCameraPermission()) showActivity(HomeActivity::class.java, null) else {
                        val intent = Intent(this, PermissionActivity::class.java)
                        intent.putExtra("WHERE", 90)
                        startActivity(intent)
                    }
                }
            } else {
                if (Admob.getInstance().isLoadFullAds) {
                    startActivity(Intent(this, TutorialActivity::class.java))
                } else startActivity(Intent(this, HomeActivity::class.java))
            }
            // Reached after every route, so this screen is removed from the back stack once the
            // user confirms.
            finish()
        }

        //set color native
        try {
            // The tints for `n` and `q` come from stored color strings. An unparsable value
            // throws, the exception is caught and printed, and both tints stay as they were.
            binding.n.backgroundTintList = ColorStateList.valueOf(Color.parseColor(PreferencesHelper.preferences.getString("color_background_native", "")))
            binding.q.backgroundTintList = ColorStateList.valueOf(android.graphics.Color.parseColor(PreferencesHelper.preferences.getString("color_border_native", "")))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //load native intro 1
        if (hasNetworkConnection() && PreferencesHelper.preferences.getBoolean("is_load_native_intro1", true)) {
            if (hasNetworkConnection() && ConsentHelper.getInstance(this).canRequestAds()){
                Admob.getInstance().loadNativeAd(
                    this,getString(R.string.native_intro_1),
                    object : NativeCallback() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        AdsStorage.getInstance()?.adClickState?.value = nativeAd
                        }

                        override fun onAdFailedToLoad() {
                        AdsStorage.getInstance() ?.adClickState ?.value = null
                        }
                    })
            }else  AdsStorage.getInstance() ?.adClickState ?.value = null
        }
    }


    /**
     * Sets the app locale, then re-reads the two header strings from resources so they reflect
     * whatever locale AppUtils.setLanguage set, without recreating the activity. The code is also
     * kept in `language` for the confirm handler.
     */
    fun applyLanguage(codeLanguage: String) {
        AppUtils.setLanguage(this, codeLanguage)
        binding.t.text = resources.getString(R.string.language)
        binding.s.text = resources.getString(R.string.please_select_language_to_continue)
        language = codeLanguage
    }

    companion object {
        const val zero = 0

        /**
         * Keeps AdsStorage stocked with a native ad and reports progress through adState: LOADING
         * before the request, then LOADED with the ad cached, or FAILED. Each impression clears
         * the cache and calls this function again, so every ad shown starts one new request for
         * the next.
         */
        fun loadNativeAll(activity: LanguageActivity){
            val listenerStorage = object : NativeCallback() {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    AdsStorage.getInstance()?.adState?.value = StateLoadNative.LOADED
                    AdsStorage.getInstance()?.nativeAd = nativeAd
                }

                override fun onAdFailedToLoad() {
                    AdsStorage.getInstance()?.adState?.value = StateLoadNative.FAILED
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    AdsStorage.getInstance()?.nativeAd = null
                    loadNativeAll(activity)
                }
            }

            AdsStorage.getInstance()?.adState?.value = StateLoadNative.LOADING
            Admob.getInstance()
                .loadNativeAd(activity, activity.getString(R.string.native_all), listenerStorage)
        }
    }
}
