/*
 * Lets the user pick photos from one device folder at a time and either hands them back to the
 * calling screen or opens CropAndSortActivity with them. The view model's folder list fills the
 * folder adapter and picks the first folder; the chosen folder then refills the photo adapter,
 * whose selection callback enables the tick button and locks the folder switcher. A native ad slot
 * listens to the shared AdsStorage load state and is filled once, with a direct load used as a
 * fallback when the shared load fails. The folder list and photo grid share one area, and
 * setFolderVisible swaps them.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityPickPhotoBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hide
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setOnSafeClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FolderModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsConfig
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsStorage
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.StateLoadNative
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PickPhotoActivity : Hilt_PickPhotoActivity<ActivityPickPhotoBinding>() {
    private val viewModel by viewModels<PhotoViewModel>()
    private lateinit var photoAdapter: PhotoAdapter
    private lateinit var folderAdapter: FolderAdapter
    /**
     * Read from the "current_photo" extra in initView and passed unchanged to the PhotoAdapter
     * constructor; zero when the extra is absent.
     */
    private var currentPhoto = 0
    /**
     * Set once the shared ad has been placed, so later LOADED posts do not inflate and replace it
     * again.
     */
    private var adsShown = false



    // Preloads the shared native ad and publishes its load state through AdsStorage
    private fun loadNativeAll() {
        // The state is set to LOADING before the request, so observers of adState see a load in
        // progress until a callback posts LOADED or FAILED.
        AdsStorage.getInstance()?.adState?.postValue(StateLoadNative.LOADING)
        Admob.getInstance().loadNativeAd(
            this,
            getString(R.string.native_all),
            object : NativeCallback() {
                override fun onAdFailedToLoad() {
                    AdsStorage.getInstance()?.adState?.postValue(StateLoadNative.FAILED)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    // After an impression the stored ad is dropped and a new load starts, so the
                    // shared slot is refilled with an ad that has not been shown yet.
                    AdsStorage.getInstance()?.nativeAd = null
                    loadNativeAll()
                }

                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    // postValue hands the state to the main thread later, so the assignment below
                    // has already run when an observer reacts to LOADED and reads nativeAd.
                    AdsStorage.getInstance()?.adState?.postValue(StateLoadNative.LOADED)
                    AdsStorage.getInstance()?.nativeAd = nativeAd
                }
            })
    }
    /**
     * Back goes through the interstitial helper first; in its callback an open folder list is
     * closed back to the photo grid, and only otherwise is the screen finished.
     */
    override fun onBackPressed() = AdsConfig.showInterBackAd(this){
        if (binding.rvFolder.visibility == View.VISIBLE) {
            setFolderVisible(false)
        } else {
            finish()
        }
    }
    override fun initView() {
        // A null intent or a missing extra both give false, which means the picked photos go to
        // CropAndSortActivity.
        val addMore = intent?.getBooleanExtra("add_more", false)?:false
        currentPhoto = intent?.getIntExtra("current_photo", 0) ?:0

        // The ad slot is used only when consent allows ad requests and the "is_load_native_photos"
        // preference is true, which it is when unset; otherwise the ad layout is hidden.
        if (ConsentHelper.getInstance(this).canRequestAds() && PreferencesHelper.preferences.getBoolean("is_load_native_photos",true)) {
            AdsStorage.getInstance()?.adState?.observe(this) { state: StateLoadNative ->
                if (adsShown || isDestroyed) return@observe

                if (state === StateLoadNative.LOADED) {

                    // The full-ads flag decides which of the two native layouts is inflated;
                    // either one is cast to NativeAdView.
                    val isLoadFullAds: Boolean = Admob.getInstance().isLoadFullAds
                    val adView: NativeAdView = if (isLoadFullAds) LayoutInflater.from(this)
                        .inflate(
                            R.layout.ads_native_setup_is_full_ads,
                            null
                        ) as NativeAdView else {
                        LayoutInflater.from(this).inflate(R.layout.ads_native_setup, null) as NativeAdView
                    }

                    // Clearing the container first keeps at most one ad view inside it.
                    binding.adContainer.removeAllViews()
                    binding.adContainer.addView(adView)

                    val nativeAd = AdsStorage.getInstance()?.nativeAd


                    Admob.getInstance().pushAdsToViewCustom(
                        nativeAd,
                        adView
                    )
                    adsShown = true
                } else if (state === StateLoadNative.FAILED) {
                    // When the shared load fails, this screen requests its own ad, and that ad is
                    // rendered straight into the container without going through AdsStorage.
                    if (PreferencesHelper.preferences.getBoolean("is_load_native_photos", true)) {
                        Admob.getInstance().loadNativeAd(
                            this,
                            getString(R.string.native_all),
                            object : NativeCallback() {
                                override fun onAdFailedToLoad() {
                                    // A failed fallback load leaves the container empty, but the
                                    // surrounding ad layout stays visible.
                                    binding.adContainer.removeAllViews()
                                }

                                // Same refill as in loadNativeAll: after an impression the shared
                                // slot is cleared and a new shared load begins.
                                override fun onAdImpression() {
                                    super.onAdImpression()
                                    AdsStorage.getInstance()?.nativeAd = null
                                    loadNativeAll()
                                }

                                override fun onNativeAdLoaded(ad: NativeAd?) {

                                    val isLoadFullAds: Boolean = Admob.getInstance().isLoadFullAds
                                    val adView: NativeAdView = if (isLoadFullAds) LayoutInflater.from(
                                        this@PickPhotoActivity
                                    ).inflate(
                                        R.layout.ads_native_setup_is_full_ads,
                                        null
                                    ) as NativeAdView else {
                                        LayoutInflater.from(this@PickPhotoActivity)
                                            .inflate(R.layout.ads_native_setup, null) as NativeAdView
                                    }

                                    binding.adContainer.removeAllViews()
                                    binding.adContainer.addView(adView)
                                    Admob.getInstance().pushAdsToViewCustom(ad, adView)
                                }
                            })
                    }
                }
            }
        }else{

            binding.adLayout.hide()


        }
        setColorStatusBar(ContextCompat.getColor(this, R.color.color_pdf))
        (binding.rvPhoto.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (binding.rvFolder.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The tick button starts disabled and dimmed, because nothing is selected yet; the
        // PhotoAdapter callback below changes both values together.
        binding.btnTick.isEnabled = false
        binding.btnTick.alpha = 0.4f

        // The close button behaves the same as back: it closes the folder list if it is open, and
        // otherwise finishes the screen after the interstitial.
        binding.btnClose.setOnSafeClick {
            AdsConfig.showInterBackAd(this){
                if (binding.rvFolder.visibility == View.VISIBLE) {
                    setFolderVisible(false)
                } else {
                    finish()
                }
            }

        }

        binding.btnTick.setOnSafeClick {
            // In add-more mode the selection is returned to the caller as a JSON string under
            // "list_photo_add". Otherwise it is passed forward under "list_photo". In both cases
            // this screen then finishes.
            if(addMore){
                val intent = Intent()
                val gson = Gson()
                intent.putExtra("list_photo_add", gson.toJson(photoAdapter.selectedPhotos))
                setResult(RESULT_OK, intent)
            }else{
                val intent = Intent(this@PickPhotoActivity, CropAndSortActivity::class.java)
                val gson = Gson()
                intent.putExtra("list_photo", gson.toJson(photoAdapter.selectedPhotos))
                startActivity(intent)
            }
            finish()
        }
        // While at least one photo is selected, the folder switcher is disabled and its arrow is
        // hidden. Because changing folder clears selectedPhotos, this keeps a selection from being
        // lost by switching folders.
        photoAdapter = PhotoAdapter(this@PickPhotoActivity, { isSelectionEmpty: Boolean ->
            if (isSelectionEmpty) {
                binding.ivArrow.visibility = View.VISIBLE
                binding.llFolder.isEnabled = true
                binding.btnTick.isEnabled = false
                binding.btnTick.alpha = 0.4f

            } else {
                binding.ivArrow.visibility = View.GONE
                binding.llFolder.isEnabled = false
                binding.btnTick.isEnabled = true
                binding.btnTick.alpha = 1f

            }
        }, currentPhoto)
        folderAdapter =
            FolderAdapter(this@PickPhotoActivity) { folder: FolderModel ->
                val currentFolder = viewModel.selectedFolder.getValue()
                // Choosing the folder that is already shown (same id) does not set the value
                // again, so its selection and grid are kept; the folder list is closed either way.
                if (currentFolder?.id != folder.id) {
                    viewModel.selectedFolder.setValue(folder)
                }
                setFolderVisible(false)
            }
        binding.rvPhoto.setAdapter(photoAdapter)
        binding.rvFolder.setAdapter(folderAdapter)




        // Tapping the folder header toggles between the folder list and the photo grid.
        binding.llFolder.setOnSafeClick {
            setFolderVisible(!(binding.rvFolder.visibility == View.VISIBLE)) }
        // Each folder change clears the current selection and replaces the grid contents with that
        // folder's photos.
        viewModel.selectedFolder.observe(this) { folder: FolderModel ->
            photoAdapter.selectedPhotos.clear()
            photoAdapter.photos.clear()
            photoAdapter.photos.addAll(folder.photos)
            photoAdapter.notifyDataSetChanged()
        }
        // The folder adapter's list is fully replaced each time the view model publishes a new set
        // of folders.
        viewModel.photos.observe(this) { folders: List<FolderModel> ->
            folderAdapter.folders.clear()
            folderAdapter.folders.addAll(folders)
            folderAdapter.notifyDataSetChanged()
            // The first folder is picked automatically when none is shown yet. With no folders,
            // the photo grid stays empty.
            if (!folders.isEmpty() && viewModel.selectedFolder.getValue() == null) {
                viewModel.selectedFolder.setValue(folders[0])
            }
        }
        // The storage scan runs only when the view model has no folder list yet, so observing a
        // list that is already loaded does not start another scan.
        if (viewModel.photos.getValue() == null) {
            viewModel.loadPhotoStorage(this@PickPhotoActivity)
        }
        // Ad colors come from stored strings. A missing or unparseable value makes
        // Color.parseColor throw, and the catch below keeps the default tint. If only the border
        // color fails, the background tint set just before it stays applied.
        try {
            binding.adContainer.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    PreferencesHelper.preferences.getString(
                        "color_background_native",
                        ""
                    )
                )
            )
            binding.adBorder.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    PreferencesHelper.preferences.getString(
                        "color_border_native",
                        ""
                    )
                )
            )

        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * Shows either the folder list or the photo grid, never both. The arrow is rotated to 270
     * degrees while the list is open and to 90 degrees while the grid is shown.
     */
    private fun setFolderVisible(visible: Boolean) {
        if (visible) {
            binding.rvFolder.visibility = View.VISIBLE
            binding.rvPhoto.visibility = View.GONE
            binding.ivArrow.rotation = 270f


        } else {
            binding.rvFolder.visibility = View.GONE
            binding.rvPhoto.visibility = View.VISIBLE
            binding.ivArrow.rotation = 90f
        }
    }

}
