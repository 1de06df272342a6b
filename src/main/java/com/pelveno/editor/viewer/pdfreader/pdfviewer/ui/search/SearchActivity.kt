/*
 * Shows a searchable list of files loaded by SearchViewModel and lets the user open, favourite,
 * share, delete or rename them. initView wires everything: FileAdapter callbacks send taps through
 * initAdsDetail to handleFileClick and long actions to DialogOptionFile, which in turn builds the
 * delete and rename dialogs on first use. The view model's liveData is the single feed for the
 * list, so after a delete or rename the code either edits the adapter directly or calls getAllFile
 * again to refill it. Leaving the screen, by either the back button or binding.p, shows an
 * interstitial before finishing with RESULT_OK.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.rate.CallbackRouter
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.adopenapp.AppOpenManager2
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.SearchActivityBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogDeleteFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogOptionFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogRenamePDF
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hide
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.onSafeClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.show
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.FileAdapter
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsConfig
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.FileUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.hasNetworkConnection
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.regex.Pattern
import ui.search.SearchEditorActionListener

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity<SearchActivityBinding>() {
    private val viewModel: SearchViewModel by viewModels()
    var adapter: FileAdapter? = null
    val fileList: MutableList<FileModel> = ArrayList()
    var optionDialog: DialogOptionFile? = null
    var selectedFile: FileModel? = null
    var renameDialog: DialogRenamePDF? = null
    var renameTarget: FileModel? = null
    var deleteDialog: DialogDeleteFile? = null
    var deleteTarget: FileModel? = null

    init {
        // Registering in init meets the rule that result launchers must be registered before the
        // activity reaches STARTED; registering later would throw.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackRouter(this, 24)::onActivityResult)
    }

    /**
     * Runs onAdClosed either after the detail interstitial or straight away, so callers can always
     * put their follow-up action inside it.
     */
    fun initAdsDetail(onAdClosed: () -> Unit) {
        // Both values are in whole seconds since the epoch, so diff is the number of seconds since
        // lastSplashTime was last stamped.
        val now = System.currentTimeMillis() / 1000
        val lastTime = SharePrefUtils.lastSplashTime

        val diff = now - lastTime

        // The ad path needs all three: a network, more than 15 seconds elapsed, and the
        // "is_load_inter_detail" flag (true when unset). Example: lastSplashTime 1000 and now 1016
        // gives diff 16, which qualifies; now 1015 gives 15, which does not, so onAdClosed runs at
        // once.
        if (this.hasNetworkConnection() && diff > 15 && PreferencesHelper.preferences.getBoolean(
                "is_load_inter_detail",
                true
            )
        ) {
            AdsConfig.showInterDetailAd(this, {
                onAdClosed.invoke()
            }) {
                // Restamps lastSplashTime with the current seconds, so the next check measures its
                // 15-second window from this point.
                SharePrefUtils.lastSplashTime = System.currentTimeMillis() / 1000
            }
        } else {
            onAdClosed.invoke()
        }
    }

    override fun initView() {

        setColorStatusBar(ContextCompat.getColor(this, R.color.main_color))

        binding.o.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }

            override fun onTextChanged(
                text: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        binding.o.setOnEditorActionListener(SearchEditorActionListener(this))

        // The four callbacks are, in order: open (through initAdsDetail), show the option dialog,
        // and favourite toggling. optionDialog is only assigned further down, but the safe call
        // means an early callback does nothing instead of crashing.
        adapter = FileAdapter(this, {
            initAdsDetail {
                handleFileClick(it)
            }
        }, {
            optionDialog?.showFile(it, false)
        }, {
            // isLiked is read as the item's new state: true adds it to favourites, false removes
            // it by path.
            if (it.isLiked) {
                viewModel.addFavourite(it)
            } else {
                viewModel.deleteFavourite(it.path!!)
            }
        })

        // The banner is requested only with a network and ad consent; otherwise binding.n is set
        // to GONE.
        if (this.hasNetworkConnection() && ConsentHelper.getInstance(
                this
            ).canRequestAds()
        ) {
            val bannerPlugin: BannerPlugin.Config = BannerPlugin.Config().apply {
                defaultAdUnitId = getString(R.string.banner_all)
                defaultBannerType = BannerPlugin.BannerType.Adaptive
                defaultRefreshRateSec = PreferencesHelper.getFetchInterval()
            }
            Admob.getInstance().loadBannerPlugin(
                this,
                findViewById<ViewGroup?>(R.id.ln_banner),
                findViewById<ViewGroup?>(R.id.banner),
                bannerPlugin
            )

        } else {
            binding.n.visibility = View.GONE
        }

        binding.s.layoutManager = LinearLayoutManager(this)
        binding.s.adapter = adapter

        // Every emission hides binding.r, including an empty one. A non-empty list replaces
        // fileList in place, so the adapter and the rename duplicate check read the same list.
        viewModel.liveData.observe(this) {
            if (it.isEmpty()) {
                binding.s.hide()
                binding.t.show()
            } else {
                fileList.clear()
                fileList.addAll(it)
                adapter?.setData(fileList)

                binding.s.show()
                binding.t.hide()
            }
            binding.r.hide()

        }
        // Starts the first load. Its result arrives through the observer above.
        viewModel.getAllFile(this@SearchActivity)

        // binding.p leaves the screen only after showInterBackAd calls back, and it always returns
        // RESULT_OK with an empty intent.
        binding.p.onSafeClick {
            AdsConfig.showInterBackAd(this@SearchActivity) {
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        // The callbacks are, in order: open, share by email, share, delete, rename and an empty
        // last one.
        optionDialog = DialogOptionFile(this, { file ->
            file?.let {
                initAdsDetail {
                    handleFileClick(file)

                }
            }
        }, { file ->
            AppOpenManager2.getInstance().disabledActivities.add(SearchActivity::class.java)
            // Before sharing, the activity class is added to AppOpenManager2's disabledActivities.
            file?.let {
                AppUtils.shareFileViaEmail(this@SearchActivity, File(it.path!!))
            }
        }, { file ->
            AppOpenManager2.getInstance().disabledActivities.add(SearchActivity::class.java)
            file?.let {
                AppUtils.shareFile(this@SearchActivity, File(it.path!!))
            }
        }, { file ->
            file?.let { itFile ->
                deleteTarget = itFile
                // The dialog is built once and reused. Its confirm action reads deleteTarget when
                // it runs, not the file captured here, so later deletions act on the current
                // target.
                if (deleteDialog == null) {
                    deleteDialog = DialogDeleteFile(this@SearchActivity, {
                        val file = File(deleteTarget?.path!!)
                        // The view model and adapter are updated only when File.delete returns
                        // true, so a failed delete leaves the list unchanged.
                        if (file.delete()) {
                            viewModel.deleteFile(deleteTarget!!)
                            adapter?.deleteItem(deleteTarget!!)
                        }
                    }, {})
                }

                deleteDialog?.show()
            }
        }, { file ->
            renameTarget = file
            // Rejects any name that contains one of these symbols, including '.', '-', '(' and
            // '!'. Example: "report-v2" is refused, while "report v2" and "report_v2" pass.
            val invalidNamePattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]")

            if (renameDialog == null) {
                renameDialog = DialogRenamePDF(this, { filename ->
                    val existingFile: FileModel? = fileList.find { it.name == filename }

                    if (existingFile != null) {
                        Toast.makeText(
                            this@SearchActivity,
                            getString(R.string.file_is_exist),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@DialogRenamePDF
                    }

                    if (invalidNamePattern.matcher(filename).find()) {
                        Toast.makeText(
                            this@SearchActivity,
                            getString(R.string.invalid_filename),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {

                        renameDialog?.dismiss()
                        val from = File(renameTarget?.path!!)
                        val extension = from.extension
                        val parentDir = from.parent!!

                        // Keeps the original folder and extension. Example: parent
                        // "/storage/docs", filename "notes" and extension "pdf" give
                        // "/storage/docs/notes.pdf".
                        val newPath = "$parentDir/$filename.$extension"

                        val to = File(newPath)
                        if (to.exists()) Toast.makeText(
                            this@SearchActivity,
                            getString(R.string.file_is_exist),
                            Toast.LENGTH_SHORT
                        ).show()
                        else {
                            from.renameTo(to)
                            val uriPdf = Uri.fromFile(to)
                            // The media scanner broadcast announces the renamed file at its new
                            // URI.
                            this@SearchActivity.sendBroadcast(
                                Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    uriPdf
                                )
                            )
                        }
                        // Whether the rename went ahead or the target already existed, binding.r
                        // is shown and the list reloads. The observer hides binding.r again when
                        // the data arrives.
                        binding.r.show()
                        viewModel.getAllFile(this@SearchActivity)
                    }

                }, {})
            }

            // Prevents reopening a dialog that is already visible, and pre-fills it with the
            // target's current name.
            if (!renameDialog!!.isShowing)
                renameDialog?.showWithName(renameTarget!!.name!!)
        }, {})

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Sends system back through binding.p's handler, so both exits share the same
                // ad-then-finish path.
                binding.p.performClick()
            }
        })
    }

    /**
     * Opens the file through FileUtils when it has a path and records it as recent with the
     * current epoch milliseconds. PDF and non-PDF files take the same steps, and the recent entry
     * is added even when path is null.
     */
    fun handleFileClick(model: FileModel) {
        selectedFile = model
        val type = model.typeFile

        if (type == Config.pdf) {
            selectedFile = model
            model.path?.let {

                FileUtils.openFileInViewer(this@SearchActivity, it, false)
            }

            viewModel.addRecent(model, System.currentTimeMillis())

        } else {
            model.path?.let {

                FileUtils.openFileInViewer(this@SearchActivity, it, false)
            }
            viewModel.addRecent(model, System.currentTimeMillis())

        }
    }

    override fun onBackPressed() {
        // Shows the back interstitial and, once it calls back, finishes with RESULT_OK in the same
        // way as binding.p.
        AdsConfig.showInterBackAd(this@SearchActivity) {
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

}
