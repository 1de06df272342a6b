/*
 * Lists files for signing and refreshes them from SignViewModel each time the screen resumes,
 * showing a single sample entry when the view model reports an empty list. Tapping an entry may
 * first show an interstitial ad, then opens PDFSignatureActivity with that file's path. The chosen
 * sort id is kept in currentSort, so each fresh list is re-sorted the same way and the sort popup
 * opens with it preselected. Both the toolbar back button and system back go through an
 * interstitial before finishing with RESULT_OK.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.SignActivityBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.SortPopup
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hideView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setSafeClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.showView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.PDFSignatureActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsConfig
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.hasNetworkConnection
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignActivity :
    Hilt_SignActivity<SignActivityBinding>(R.layout.sign_activity) {
    private val viewModel: SignViewModel by viewModels()
    private var adapter: SignFileAdapter? = null
    /**
     * 0 means no sort has been chosen; sortFile only acts on 1, 2 and 3, so with 0 the list keeps
     * the order the view model delivered.
     */
    private var currentSort = 0


    /**
     * The activity owns this list and passes it to the adapter; every update clears and refills it
     * rather than replacing it.
     */
    private val listFile = arrayListOf<FileModel>()
    private var sortPopup: SortPopup? = null


    /**
     * The sample entry is set without calling sortFile, since a one-item list has nothing to
     * order.
     */
    private fun addExampleData() {
        listFile.clear()
        listFile.add(
            FileModel(
                true,
                Config.pdf,
                getString(R.string.sample_file)
            )
        )
        adapter?.setData(listFile)
    }


    private fun initData() {
        // Each item click goes through initAdsDetail, so the ad decision always comes before
        // openFile.
        adapter = SignFileAdapter(this) {
            initAdsDetail {
                openFile(it)
            }

        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Each getAllFile call from onResume leads to an emission here, which rebuilds the list
        // and hides the progress bar that onResume showed.
        viewModel.listAllFileLiveData.observe(this) {
            if (it.isEmpty()) {
                addExampleData()
            } else {
                listFile.clear()
                listFile.addAll(it)
                adapter?.setData(listFile)
                // Sorting runs after setData so the new data gets the sort the user last picked.
                sortFile(currentSort)
            }

            showView(binding.recyclerView)
            hideView(binding.progressBar)
        }
        loadBanner()

    }

    private fun loadBanner() {

        val adUnitId = this.getString(R.string.banner_all)

        // The banner loads only with a network connection and ad consent; otherwise its container
        // is hidden.
        if (hasNetworkConnection() && ConsentHelper.getInstance(this).canRequestAds()) {
            val config = BannerPlugin.Config()
            config.defaultAdUnitId = adUnitId
            config.defaultBannerType = BannerPlugin.BannerType.Adaptive
            config.defaultRefreshRateSec = PreferencesHelper.getFetchInterval()
            Admob.getInstance().loadBannerPlugin(
                this,
                findViewById(R.id.ln_banner),
                findViewById(R.id.banner),
                config
            );
        } else {
            binding.lnBanner.visibility = View.GONE
        }
    }


    fun openFile(fileModel: FileModel) {

        val intent = Intent(this@SignActivity, PDFSignatureActivity::class.java)
        intent.putExtra("path", fileModel.path)
        startActivity(intent)
    }

    /**
     * The id is stored even when no branch matches, so the popup still reflects it.
     */
    fun sortFile(id: Int) {
        currentSort = id
        when (id) {
            1 -> {
                adapter?.sortByDate()

            }

            2 -> {
                adapter?.sortByName()
            }

            3 -> {
                adapter?.sortBySize()
            }
        }
    }

    fun initAdsDetail(next: () -> Unit) {

        // Both times are in seconds, and the ad needs more than 15 of them to have passed: with
        // lastSplashTime 1000 and now 1010, the difference of 10 fails the check and next runs at
        // once.
        val isAdIntervalElapsed = (((System.currentTimeMillis() / 1000) - SharePrefUtils.lastSplashTime) > 15)
        // A missing preference counts as enabled.
        val isInterDetailEnabled = PreferencesHelper.preferences.getBoolean("is_load_inter_detail", true)
        if (hasNetworkConnection() && isAdIntervalElapsed && isInterDetailEnabled) {
            AdsConfig.showInterDetailAd(this,
                {
                    next.invoke()
                },
                {
                    // The second callback stores the current time in seconds, which restarts the
                    // 15-second window used above.
                    SharePrefUtils.lastSplashTime = System.currentTimeMillis() / 1000
                })
        } else {
            next.invoke()
        }
    }


    override fun initView() {
        setColorStatusBar(ContextCompat.getColor(this, R.color.main_color))

        initData()
        binding.imgBack.setSafeClick {
            AdsConfig.showInterBackAd(this) {
                val mIntent = Intent()
                setResult(RESULT_OK, mIntent)
                finish()
            }


        }
        // System back is routed to the toolbar button's click, so both take the same
        // ad-then-finish path.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding.imgBack.performClick()
            }
        })

        binding.imgSort.setSafeClick {

            // The popup is created on the first tap and reused after that.
            if (sortPopup == null) {
                sortPopup = SortPopup(this@SignActivity, callback = {
                    sortFile(it)
                })
            }
            sortPopup?.showWithSort(currentSort, binding.imgSort)

        }

    }

    override fun onBackPressed() {
        AdsConfig.showInterBackAd(this) {
            val mIntent = Intent()
            setResult(RESULT_OK, mIntent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The progress bar stays visible until the observer receives the reloaded list.
        showView(binding.progressBar)
        viewModel.getAllFile(this)
    }

}
