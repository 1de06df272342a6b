/*
 * Shows the screen that follows a successful PDF signing. It takes the saved file path from the
 * launching intent and records the file as a recent PDF through the view model. It then renders
 * the first page as a thumbnail and wires the back, share and go-home actions, with back and home
 * passing through an interstitial ad first. A native ad slot is filled from a shared preloaded ad
 * whose state is watched through AdsStorage, or by a direct load when that shared load fails.
 * Every impression clears the shared ad and starts a new shared load.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.SizeF
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.adopenapp.AppOpenManager2
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.gone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setOnSafeClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf.CreatePDFViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.PDF.NCCPDFDocument
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.SignSuccessActivityBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsConfig
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsStorage
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.StateLoadNative
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class SignSuccessActivity :
    Hilt_SignSuccessActivity<SignSuccessActivityBinding>(R.layout.sign_success_activity) {
    private val viewModel: CreatePDFViewModel by viewModels()
    /**
     * Empty until initView fills it from the intent; getThumb reads it, so getThumb must run only
     * after that assignment, as it does near the end of initView.
     */
    private var pathFile: String = ""

    /**
     * Renders page 0 of the PDF at pathFile into a white bitmap and hands it to Glide for
     * imgThumb; any exception (unreadable file, missing first page, render error) closes the
     * document if it was created and shows the app icon instead.
     */
    private fun getThumb() {
        val file = File(pathFile)
        var document: NCCPDFDocument? = null
        try {
            document = NCCPDFDocument(
                this, Uri.fromFile(
                    file
                )
            )
            document.open()
            val size: SizeF = document.getPage(0).pageSize
            val width = size.width
            val height = size.height
            val thumbWidth: Float
            val thumbHeight: Float
            // Scale the longer side of the first page to 2048 px
            if (height > width) {
                thumbHeight = 2048f
                // For a 612 by 792 page: 2048 / 792 * 612 ≈ 1582.5, which Math.round turns into a
                // width of 1583.
                thumbWidth = thumbHeight / height * width
            } else {
                thumbWidth = 2048f
                thumbHeight = thumbWidth / width * height
            }
            val destBitmap = Bitmap.createBitmap(Math.round(thumbWidth), Math.round(
                thumbHeight
            ), Bitmap.Config.ARGB_8888)
            // Marks the bitmap opaque and fills it with white before rendering, so the page is
            // drawn over a white background.
            destBitmap.setHasAlpha(false)
            destBitmap.eraseColor(Color.WHITE)
            document.getPage(0).renderPage(this, destBitmap, true, true)

            Glide.with(this).asDrawable().load(destBitmap)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(binding.imgThumb)

            document.close()
        } catch (e: Exception) {
            document?.close()
            binding.imgThumb.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.app_icon
                )
            )
        }
    }
    /**
     * Becomes true once the shared preloaded ad is placed, after which the observer in initView
     * ignores every later state change.
     */
    private var isShowNativeAds=false
    /**
     * Direct load used when the shared loader reports FAILED; on success it inflates the full-ads
     * or normal bottom layout depending on isLoadFullAds, and on failure it empties the container.
     */
    private fun loadNative() {
        Admob.getInstance().loadNativeAd(
            this, getString(R.string.native_all),
            object : NativeCallback() {
                override fun onAdFailedToLoad() {
                    binding.adContainer.removeAllViews()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    // A shown ad is treated as used up, so the shared slot is cleared and a fresh
                    // shared load starts for the next screen that needs it.
                    AdsStorage.getInstance()?.nativeAd = null
                    loadNativeAll()
                }

                override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                    val adView =
                        if (Admob.getInstance().isLoadFullAds) LayoutInflater.from(applicationContext).inflate(
                            R.layout.ads_native_full_bottom_full_ads, null
                        ) as NativeAdView else LayoutInflater.from(applicationContext).inflate(
                            R.layout.ads_native_full_bottom,
                            null
                        ) as NativeAdView

                    binding.adContainer.removeAllViews()
                    binding.adContainer.addView(adView)
                    Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                }
            })
    }

    /**
     * Touches no views here; it only publishes LOADING, then FAILED or LOADED with the ad stored
     * in AdsStorage, and the observer in initView decides what to show.
     */
    private fun loadNativeAll() {
        AdsStorage.getInstance()?.adState?.value = StateLoadNative.LOADING
        Admob.getInstance().loadNativeAd(
            this,
            getString(R.string.native_all),
            object : NativeCallback() {
                override fun onAdFailedToLoad() {
                    AdsStorage.getInstance()?.adState?.value = StateLoadNative.FAILED
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    AdsStorage.getInstance()?.nativeAd = null
                    loadNativeAll()
                }

                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    AdsStorage.getInstance()?.nativeAd = nativeAd
                    AdsStorage.getInstance()?.adState?.value = StateLoadNative.LOADED
                }
            })

    }

    override fun initView() {

        // Ads are shown only when consent allows requests and the "is_load_native_saved"
        // preference (default true) is set; otherwise the ad border is hidden.
        if (ConsentHelper.getInstance(this).canRequestAds() && PreferencesHelper.preferences.getBoolean(
                "is_load_native_saved",
                true
            )
        ) {
            AdsStorage.getInstance()?.adState?.observe(this) { adState ->
                if (!isShowNativeAds&&!this.isDestroyed){
                    when (adState) {
                        StateLoadNative.LOADED -> {
                            val adView =
                                if (Admob.getInstance().isLoadFullAds) LayoutInflater.from(this).inflate(
                                    R.layout.ads_native_setup_is_full_ads, null
                                ) as NativeAdView else LayoutInflater.from(this).inflate(
                                    R.layout.ads_native_save,
                                    null
                                ) as NativeAdView
                            binding.adContainer.removeAllViews()
                            binding.adContainer.addView(adView)
                            Admob.getInstance()
                                .pushAdsToViewCustom(AdsStorage.getInstance()?.nativeAd, adView)
                            isShowNativeAds = true
                        }

                        StateLoadNative.FAILED -> {
                            // isShowNativeAds stays false here, so a later LOADED from the shared
                            // loader can still replace the directly loaded ad.
                            loadNative()
                        }

                        else -> {}
                    }
                }
            }
        }else{
            binding.adBorder.gone()
        }
        // A missing "path" extra makes getStringExtra return null, and toString turns that into
        // the text "null", not an empty string.
        pathFile = intent.getStringExtra("path").toString()
        val recentFile = FileModel()
        recentFile.path = pathFile
        recentFile.typeFile = Config.pdf
        // The current time is stored as the moment the signed file entered the recent list.
        viewModel.addRecent(recentFile, System.currentTimeMillis())
        setColorStatusBar(ContextCompat.getColor(this, R.color.main_color))
        binding.imgBack.setOnSafeClick {
            finish()
        }
        // Back gestures are routed through imgBack's click handler, so the back key and the back
        // button follow the same path.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding.imgBack.performClick()
            }
        })
        getThumb()
        binding.imgBack.setOnSafeClick {
            AdsConfig.showInterBackAd(this) {
                finish()
            }
        }
        binding.txtShare.setOnSafeClick {
            // Adds this screen to AppOpenManager2's disabledActivities before the share sheet
            // opens.
            AppOpenManager2.getInstance().disabledActivities.add(SignSuccessActivity::class.java)
            AppUtils.shareFile(this, File(pathFile))
        }
        binding.txtGoHome.setOnSafeClick {
            AdsConfig.showInterBackAd(this) {
                val intent = Intent(this, HomeActivity::class.java)
                // NEW_TASK with CLEAR_TASK drops every activity in the task, leaving HomeActivity
                // alone on the back stack; the sign-back flag is saved just before it starts.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                SharePrefUtils.saveSignBack(this, true)
                startActivity(intent)
            }
        }
        binding.txtSavedPath.text = getString(R.string.file_saved) + ' ' + pathFile
        // Color.parseColor throws on the empty default or any malformed value, which keeps the
        // layout's own tints; if the background color fails, the border color is not tried.
        try {
            binding.adContainer.backgroundTintList=ColorStateList.valueOf(
                Color.parseColor(
                    PreferencesHelper.preferences.getString(
                        "color_background_native",
                        ""
                    )
                )
            )
            binding.adBorder.backgroundTintList=ColorStateList.valueOf(
                Color.parseColor(
                    PreferencesHelper.preferences.getString(
                        "color_border_native",
                        ""
                    )
                )
            )
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Overrides the activity's own back handling so that it shows the interstitial and then
     * finishes.
     */
    override fun onBackPressed() {
        AdsConfig.showInterBackAd(this) {
            finish()
        }
    }
}
