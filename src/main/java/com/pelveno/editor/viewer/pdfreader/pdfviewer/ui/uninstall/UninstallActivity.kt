/*
 * Builds the uninstall screen, where five option buttons each get an UninstallClickListener
 * carrying this activity and an index from 0 to 4. A native ad slot is either filled or hidden.
 * The ad is requested only when there is a network connection, consent allows ad requests, Admob's
 * full-ads flag is on and AdsConfig.interAdEnabled is true. UninstallNativeCallback then places
 * the loaded ad into flNative.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.uninstall

import android.view.View
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityUninstallBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.gone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsConfig
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.hasNetworkConnection
import listeners.UninstallClickListener

class UninstallActivity :
    BaseActivity<ActivityUninstallBinding>(R.layout.activity_uninstall) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun initView() {
        binding.btnOption1.setOnClickListener(UninstallClickListener(this, 0))
        binding.btnOption2.setOnClickListener(UninstallClickListener(this, 1))
        binding.btnOption3.setOnClickListener(UninstallClickListener(this, 2))
        binding.btnOption4.setOnClickListener(UninstallClickListener(this, 3))
        // rlNative visibility depends only on isLoadFullAds, separately from the network, consent
        // and config checks below.
        binding.rlNative.setVisibility(if (Admob.getInstance().isLoadFullAds) View.VISIBLE else View.GONE);
        if (!this.hasNetworkConnection() || !ConsentHelper.getInstance(this).canRequestAds() || !Admob.getInstance().isLoadFullAds || !AdsConfig.interAdEnabled) {
            // Clearing before hiding leaves no earlier ad view attached to flNative.
            binding.flNative.removeAllViews()
            binding.flNative.gone()
        } else {
            Admob.getInstance().loadNativeAd(
                this,
                getString(R.string.native_uninstall),
                UninstallNativeCallback(this)
            )
        }
        binding.btnOption5.setOnClickListener(UninstallClickListener(this, 4))
    }
}
