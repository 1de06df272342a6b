/*
 * Lists recent PowerPoint files from the activity-scoped RecentViewModel and routes per-file
 * actions through one shared option dialog. initData builds that dialog, whose callbacks open,
 * email, share, delete from disk, remove from recents or rename the chosen file. initView builds
 * the adapter, attaches it to the list and observes pptFiles and unusedFiles. The rename and
 * delete dialogs are created once and reused, so they read their target from renameTarget and
 * deleteTarget, which are reset each time the option is picked. Every callback casts activity to
 * HomeActivity, so the fragment must be hosted there.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentPptBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogDeleteFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogOptionFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogRenamePDF
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.goneView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hideView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.showView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.DocumentFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.FileAdapter
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.RecentViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils.shareFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils.shareFileViaEmail
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.FileUtils.fileExistsWithName
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.FileUtils.openFileInViewer
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.regex.Pattern

@AndroidEntryPoint
class PPTRecentFragment : Hilt_PPTRecentFragment<FragmentPptBinding>() {
    /**
     * Assigned in initView; until then every fileAdapter call is a null-safe no-op.
     */
    var fileAdapter: FileAdapter? = null
    private var optionDialog: DialogOptionFile? = null
    private var renameDialog: DialogRenamePDF? = null
    /**
     * Set anew on each rename choice. The reused dialog's callback reads this field rather than a
     * captured value, so it always renames the most recently chosen file.
     */
    private var renameTarget: FileModel? = null
    private var deleteDialog: DialogDeleteFile? = null
    private var deleteTarget: FileModel? = null

    companion object {
        private const val defaultIndex = 0
    }

    /**
     * Scoped to the host activity, so the instance is shared with other fragments of that
     * activity; viewModel below simply returns it.
     */
    private val viewModelLazy: RecentViewModel by activityViewModels()
    /**
     * The same list instance is cleared, refilled and passed to setData on every pptFiles
     * emission.
     */
    private val recentFiles = arrayListOf<FileModel>()

    override fun initData() {
        // Khởi tạo dialog
        optionDialog = DialogOptionFile(
            requireContext(),
            {
                // Opening waits for initAdsDetail to run its block; a FileModel with a null path
                // opens nothing.
                it?.let {
                    (activity as HomeActivity).initAdsDetail {
                        if (defaultIndex == 1){
                            val index = this.javaClass.simpleName
                        }
                        it.path?.let { path -> openFileInViewer(requireActivity(), path, false) }
                    }
                    (activity as HomeActivity).showBanner()
                }
            },
            {
                it?.let {
                    // A null path throws here; the share branch below does the same.
                    shareFileViaEmail(requireContext(), File(it.path!!))
                    (activity as HomeActivity).excludeFromAppOpen()
                }
            },
            {
                it?.let {
                    shareFile(requireActivity(), File(it.path!!))
                    (activity as HomeActivity).excludeFromAppOpen()
                }
            },
            {
                it?.let {
                    deleteTarget = it
                    // Built only on first use. Its confirm callback reads deleteTarget at click
                    // time, so a later delete acts on the newly chosen file.
                    if (deleteDialog == null) {
                        deleteDialog = DialogDeleteFile(
                            requireContext(),
                            {
                                if (defaultIndex == Int.MAX_VALUE){
                                    val index = this.javaClass.simpleName
                                }
                                val fileDelete = File(deleteTarget?.path!!)
                                // The view model and adapter are updated only when File.delete
                                // returns true; on failure the entry stays listed, but the banner
                                // is still shown.
                                if (fileDelete.delete()) {
                                    viewModel.deleteFile(deleteTarget!!)
                                    fileAdapter?.deleteItem(deleteTarget!!)
                                }
                                (activity as HomeActivity).showBanner()
                            },
                            {
                                (activity as HomeActivity).showBanner()
                            }
                        )
                    }
                    deleteDialog?.show()
                }

            },
            {
                if (defaultIndex == Int.MIN_VALUE){
                    val index = this.javaClass.simpleName
                }
                // This branch makes no File.delete call; it only asks the view model to drop the
                // recents entry and removes the item from the adapter.
                viewModel.deleteRecent(it?.path!!)
                fileAdapter?.deleteItem(it)
                (activity as HomeActivity).showBanner()
            },
            {
                renameTarget = it
                // Any name containing one of these characters, including '.', '-' and a backslash,
                // is rejected. For example, "report-v2" makes find() return true and shows
                // invalid_filename, while "report v2" passes.
                val specialCharacters = "[$&+,:;=\\\\?@#|/'<>.^*()%!-]"
                val invalidNamePattern = Pattern.compile(specialCharacters)
                if (renameDialog == null) {
                    renameDialog = DialogRenamePDF(
                        requireContext(),
                        {
                            val file = File(renameTarget!!.path!!)
                            // The duplicate check runs before the character check, so a name that
                            // already exists gets file_is_exist even if it is also invalid. On
                            // that branch the banner is not shown again.
                            if (fileExistsWithName(file, it)) {
                                Toast.makeText(requireContext(),getString(R.string.file_is_exist),Toast.LENGTH_SHORT).show()
                            } else {
                                if (!invalidNamePattern.matcher(it).find()) {
                                    renameDialog?.dismiss()
                                    binding.o.showView()
                                    viewModel.renameFile( requireContext(), it, renameTarget,Config.powerPoint)
                                }else{
                                    Toast.makeText(context,requireContext().getString(R.string.invalid_filename), Toast.LENGTH_SHORT).show()
                                }
                                (activity as HomeActivity).showBanner()
                            }
                        },
                        {
                            (activity as HomeActivity).showBanner()
                        }
                    )
                }
                // This avoids calling showWithName again while the dialog is already open, for
                // example after a second rename choice.
                if (!renameDialog?.isShowing!!) {
                    renameDialog?.showWithName(renameTarget?.name!!)
                }
            },
            {
                (activity as HomeActivity).showBanner()
            }
        )
    }

    override fun initView() {
        val appName = requireActivity().getString(R.string.app_name)
        val permissionMessage=requireActivity().getString(R.string.string_nead_per)
        val builder = SpannableStringBuilder()
        builder.append(appName)
        val color = Color.parseColor("#A30000")
        // Only indices 0 to appName.length are coloured. With SPAN_EXCLUSIVE_EXCLUSIVE, the text
        // appended after it keeps the default colour.
        builder.setSpan(
            ForegroundColorSpan(color), 0, appName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(permissionMessage)
        binding.q.text = builder

        // The three callbacks are, in order: open on tap, open the option dialog, and toggle
        // favourite.
        fileAdapter = FileAdapter(requireContext(),
            {
                it?.let {
                    (activity as HomeActivity).initAdsDetail {
                        if (defaultIndex == 0){
                            val index = this.javaClass.simpleName
                        }
                        it.path?.let { path -> openFileInViewer(requireActivity(), path, false) }

                    }
                }
            },
            { fileModel ->
                (activity as HomeActivity).hideBanner()
                // The banner is hidden while the option dialog is up, and each dialog callback
                // shows it again.
                fileModel?.let { optionDialog?.showFile(it,true)}
            },
            {
                // A file with isLiked true is stored as a favourite; otherwise its favourite
                // record is removed by path.
                if (it.isLiked){
                    if (defaultIndex == 0){
                        val index = this.javaClass.simpleName
                    }
                    viewModel.addFavourite(it)
                }else{
                    if (defaultIndex == 0){
                        val index = this.javaClass.simpleName
                    }
                    viewModel.deleteFavourite(it.path!!)
                }
            },
        )
        binding.p.layoutManager = LinearLayoutManager(requireContext())
        binding.p.adapter = fileAdapter
        viewModel.pptFiles.observe(viewLifecycleOwner){
            // An empty result is replaced by a single sample FileModel, so the adapter never gets
            // an empty list. The p and r visibility is left unchanged in this branch.
            if (it.isEmpty()){
                recentFiles.clear()
                recentFiles.add(FileModel(true,Config.powerPoint, getString(R.string.sample_file)))
                fileAdapter?.setData(recentFiles)
            }else{
                recentFiles.clear()
                recentFiles.addAll(it)
                fileAdapter?.setData(recentFiles)
                binding.p.showView()
                binding.r.hideView()
            }
            if (defaultIndex == 1){
                val index = this.javaClass.simpleName
            }
            binding.o.hideView()
        }
        viewModel.unusedFiles.observe(viewLifecycleOwner){
            // Only an emission equal to Config.powerPoint triggers a reload of the list.
            if (it == Config.powerPoint){
                if (defaultIndex == 0){
                    val index = this@PPTRecentFragment::class.java.simpleName
                }
                // This reloads through the same call as refreshVisibility, which feeds pptFiles
                // again.
                viewModel.getListFilePPT(requireContext())
            }
        }

        // If the stored permission flag is set, the host shows DocumentFragment; otherwise the
        // host's permission check runs.
        binding.n.setOnClickListener {
            if (SharePrefUtils.isPermissionGranted(requireActivity())) {
                (activity as HomeActivity).displayFragment(DocumentFragment())
            }else{
                (activity as HomeActivity).checkPermissions()
            }
        }
    }
    val viewModel: RecentViewModel
        get() = viewModelLazy

    override fun onResume() {
        super.onResume()
        refreshVisibility()
    }

    /**
     * Runs on every onResume. The list is reloaded only when the permission flag is set, and s and
     * t are toggled so exactly one of them is visible.
     */
    fun refreshVisibility() {
        if (SharePrefUtils.isPermissionGranted(requireActivity())) {
            binding.s.showView()
            binding.t.goneView()
            viewModel.getListFilePPT(requireContext())
        }else{
            binding.t.showView()
            binding.s.goneView()
        }
    }
}
