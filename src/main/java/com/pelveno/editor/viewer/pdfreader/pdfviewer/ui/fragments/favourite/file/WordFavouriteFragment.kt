/*
 * Shows the favourite Word files held by the activity-wide FavouriteViewModel and lets the user
 * open, share, delete or rename them. initView builds the permission notice, the FileAdapter and
 * two observers: wordFiles fills the list, and fileResult asks for a fresh Word list after a
 * change. initData builds the option dialog, whose callbacks lead to the share, delete and rename
 * flows. The rename and delete dialogs are created once and reused, so they read selectedFile and
 * pendingDeleteFile when the user confirms rather than capturing the file. onResume re-checks
 * permission and reloads the list only when it is granted.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicklistener.DispatchingClickListener
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentWordBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogDeleteFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogOptionFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogRenamePDF
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hideView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.makeInvisible
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.showView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.FileAdapter
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.FavouriteViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.FileUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.regex.Pattern

@AndroidEntryPoint
class WordFavouriteFragment : Hilt_WordFavouriteFragment<FragmentWordBinding>() {

    /**
     * activityViewModels gives every fragment of the host activity the same FavouriteViewModel
     * instance, so changes made here are seen by its other screens.
     */
    val viewModel: FavouriteViewModel by activityViewModels()
    private var optionDialog: DialogOptionFile? = null
    private var renameDialog: DialogRenamePDF? = null
    private var deleteDialog: DialogDeleteFile? = null
    var adapter: FileAdapter? = null
    /**
     * The same list object is passed to setData on every emission, and the remove callback removes
     * from it as well, so the adapter and this list stay in step.
     */
    private val favouriteFiles = ArrayList<FileModel>()
    private var selectedFile: FileModel? = null
    /**
     * The delete dialog's lambdas read this field when the user confirms, so it must be set before
     * deleteDialog is shown, or the previous file would be deleted.
     */
    var pendingDeleteFile: FileModel? = null

    override fun initView() {
        val spannable = SpannableStringBuilder()
        val appName = requireActivity().getString(R.string.app_name)
        val permissionMessage = requireActivity().getString(R.string.string_nead_per)
        spannable.append(appName)
        val appNameLength = appName.length
        // The span covers only appName, e.g. 0..10 for a 10-character name. It is set before permissionMessage
        // is appended, and EXCLUSIVE_EXCLUSIVE keeps appended text uncoloured.
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#A30000")), 0, appNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.append(permissionMessage)
        binding.q.text = spannable

        // The first callback opens a file only inside the block passed to initAdsDetail. The
        // second forwards to optionDialog, which is null until initData has run. The third drops
        // the favourite entry, not the file on disk.
        adapter = FileAdapter(requireContext(), { file ->
            (activity as HomeActivity).initAdsDetail {
                openFavouriteFile(file)
            }
        }, { file ->
            (activity as HomeActivity).hideBanner()
            optionDialog?.showFile(file, false)
        }, { file ->
            viewModel.deleteFavourite(file.path!!)
            adapter?.deleteItem(file)
            favouriteFiles.remove(file)
        })
        binding.p.layoutManager = LinearLayoutManager(requireContext())
        binding.p.adapter = adapter

        viewModel.wordFiles.observe(viewLifecycleOwner) { files ->
            if (files.isEmpty()) {
                favouriteFiles.clear()
                // An empty result is replaced by one placeholder FileModel built from Config.word
                // and the sample_file string. The visibility of p and r is left unchanged in this
                // branch.
                favouriteFiles.add(FileModel(true, Config.word, getString(R.string.sample_file)))
                adapter?.setData(favouriteFiles)
            } else {
                favouriteFiles.clear()
                favouriteFiles.addAll(files)
                adapter?.setData(favouriteFiles)
                binding.p.showView()
                binding.r.makeInvisible()
            }
            // This runs on every emission, which ends the loading indicator shown when a rename
            // starts.
            binding.o.makeInvisible()
        }

        // fileResult carries a file type. Only Config.word triggers a reload here, so changes to
        // other types leave this list alone.
        viewModel.fileResult.observe(viewLifecycleOwner) { fileType ->
            if (fileType == Config.word) {
                viewModel.getListFileWord(requireContext())
            }
        }

        binding.n.setOnClickListener(DispatchingClickListener(this, 13))
    }

    override fun initData() {
        // The callbacks are positional, in this order: open, share by email, share, delete,
        // rename, and a last one that only restores the banner.
        optionDialog = DialogOptionFile(
            requireContext(),
            { file ->
                if (file != null) {
                    (activity as HomeActivity).initAdsDetail {
                        openFavouriteFile(file)
                    }
                    (activity as HomeActivity).showBanner()
                }
            },
            { file ->
                if (file != null) {
                    AppUtils.shareFileViaEmail(requireContext(), File(file.path!!))
                    (activity as HomeActivity).excludeFromAppOpen()
                }
            },
            { file ->
                if (file != null) {
                    AppUtils.shareFile(requireActivity(), File(file.path!!))
                    (activity as HomeActivity).excludeFromAppOpen()
                }
            },
            { file ->
                if (file != null) {
                    pendingDeleteFile = file
                    // Built once, on the first delete. Later deletes reuse it and rely on
                    // pendingDeleteFile being updated above.
                    if (deleteDialog == null) {
                        deleteDialog = DialogDeleteFile(requireContext(), {
                            // The entry is removed from the view model and the adapter only if
                            // File.delete returns true. On failure the list stays as it is and
                            // only the banner comes back.
                            if (File(pendingDeleteFile?.path!!).delete()) {
                                viewModel.deleteFile(pendingDeleteFile!!)
                                adapter?.deleteItem(pendingDeleteFile!!)
                            }
                            (activity as HomeActivity).showBanner()
                        }, {
                            (activity as HomeActivity).showBanner()
                        })
                    }
                    deleteDialog?.show()
                }
            },
            { file ->
                selectedFile = file
                // Characters that are not allowed in a new file name
                // The backslash entry is two backslash characters, an escaped backslash inside the
                // class, so backslash is rejected too. '-' comes last and '^' is not first, so
                // both are literal. find() rejects a name containing any one of these, e.g. "a.b".
                val patternSpecial: Pattern = Pattern.compile("[\$&+,:;=\\\\?@#|/'<>.^*()%!-]")
                // The dialog is built on the first rename, and its callback keeps the
                // patternSpecial from that call. Patterns compiled on later calls have the same
                // content but go unused.
                if (renameDialog == null) {
                    renameDialog = DialogRenamePDF(requireContext(), { newName ->
                        if (FileUtils.fileExistsWithName(File(selectedFile?.path!!), newName)) {
                            Toast.makeText(requireContext(), getString(R.string.file_is_exist), Toast.LENGTH_SHORT).show()
                        } else {
                            if (!patternSpecial.matcher(newName).find()) {
                                renameDialog?.dismiss()
                                binding.o.showView()
                                // Config.word is the flag the fileResult observer checks, so
                                // a finished rename triggers a reload. binding.o stays visible
                                // until that list arrives.
                                viewModel.renameFile(requireContext(), newName, selectedFile, Config.word)
                            } else {
                                Toast.makeText(context, requireContext().getString(R.string.invalid_filename), Toast.LENGTH_SHORT).show()
                            }
                            (activity as HomeActivity).showBanner()
                        }
                    }, {
                        (activity as HomeActivity).showBanner()
                    })
                }
                // Without this guard a second request while the dialog is open would reset the
                // name field with showWithName.
                if (!renameDialog!!.isShowing) {
                    renameDialog!!.showWithName(selectedFile?.name!!)
                }
            },
            {
                (activity as HomeActivity).showBanner()
            }
        )
    }

    override fun onResume() {
        super.onResume()
        updateContentVisibility()
    }

    /**
     * Public so other code can refresh it as well. The permission flag picks which of s and t is
     * visible, and the list is requested only when permission is granted.
     */
    fun updateContentVisibility() {
        if (SharePrefUtils.isPermissionGranted(requireActivity())) {
            binding.s.showView()
            binding.t.hideView()
            viewModel.getListFileWord(requireContext())
        } else {
            binding.t.showView()
            binding.s.hideView()
        }
    }

    /**
     * A null path skips opening the viewer, but the file is still passed to addRecent with the
     * current time in milliseconds.
     */
    private fun openFavouriteFile(file: FileModel) {
        val path = file.path
        if (path != null) {
            FileUtils.openFileInViewer(requireActivity(), path, false)
        }

        viewModel.addRecent(file, System.currentTimeMillis())
    }

    companion object {
        val defaultIndex = 0
    }
}
