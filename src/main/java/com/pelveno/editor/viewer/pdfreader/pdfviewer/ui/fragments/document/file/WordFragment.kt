/*
 * Shows the Word documents found by the shared DocumentViewModel and handles the actions on each
 * one. onResume calls refreshPermissionState, which reads the stored permission flag and either
 * loads Word files or shows the permission area. initView observes wordFiles and feeds FileAdapter
 * from a local list, with a single sample row when nothing is found. The option dialog built in
 * initData handles open, share, delete and rename. Delete and rename pass their target through
 * fields that the reused dialogs read when confirmed.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentWordBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogDeleteFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogOptionFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogRenamePDF
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.goneView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hideView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.showView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.DocumentViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.FileAdapter
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.FileUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils
import java.io.File
import java.util.regex.Pattern

class WordFragment : Hilt_WordFragment<FragmentWordBinding>() {
    val viewModel: DocumentViewModel by activityViewModels()
    var adapter: FileAdapter? = null
    /**
     * Backing list handed to the adapter; each wordFiles emission clears and refills it, so old
     * and new results never mix.
     */
    private val files: MutableList<FileModel> = arrayListOf()
    private var optionDialog: DialogOptionFile? = null
    private var deleteDialog: DialogDeleteFile? = null
    private var renameDialog: DialogRenamePDF? = null
    private var selectedFile: FileModel? = null
    private var fileToDelete: FileModel? = null

    override fun initView() {
        // Constructing a multicolored string
        val spannableStringBuilder = SpannableStringBuilder()
        val appName = requireActivity().getString(R.string.app_name)
        val permissionMessage = requireActivity().getString(R.string.string_nead_per)
        val color1 = Color.parseColor("#A30000")
        spannableStringBuilder.append(appName)
        // Only appName is coloured. EXCLUSIVE_EXCLUSIVE keeps the appended permissionMessage outside the span.
        spannableStringBuilder.setSpan(ForegroundColorSpan(color1), 0, appName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(permissionMessage)

        binding.q.text = spannableStringBuilder

        // A row tap runs openFile only once HomeActivity.initAdsDetail calls back; the options tap
        // hides the banner, and nothing opens while optionDialog is still null before initData has
        // run.
        adapter = FileAdapter(requireContext(), { file ->
            (activity as HomeActivity).initAdsDetail {
                openFile(this, file)
            }
        }, {
            (activity as HomeActivity).hideBanner()
            optionDialog?.showFile(it, false)

        }, { file ->
            if (file.isLiked) {
                viewModel.addFavourite(file)
            } else {
                viewModel.deleteFavourite(file.path!!)
            }
        })
        binding.p.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@WordFragment.adapter
        }

        viewModel.wordFiles.observe(viewLifecycleOwner) {
            // An empty result still produces one row, a placeholder FileModel named with the
            // sample_file string; only the non-empty branch makes p visible and hides r, so here
            // their visibility stays as it was.
            if (it.isEmpty()) {
                files.clear()
                files.add(
                    FileModel(
                    true,
                    typeFile = Config.word,
                    name = getString(R.string.sample_file)
                ))
                adapter?.setData(files)
            } else {
                files.clear()
                files.addAll(it)
                adapter?.setData(files)
                binding.p.showView()
                binding.r.goneView()
            }
            // Both outcomes hide o, which the rename path shows before asking the view model to
            // rename, so any fresh list ends that state.
            binding.o.goneView()
        }
        binding.n.setOnClickListener {
            (activity as HomeActivity).doNotShowAppOpen()
        }
    }

    /**
     * Called from every onResume, so the permission flag is re-read and the file list reloaded
     * each time the fragment resumes.
     */
    fun refreshPermissionState() {
        val hasPermission = SharePrefUtils.isPermissionGranted(requireActivity())
        if(hasPermission){
            binding.s.showView()
            binding.t.hideView()
            viewModel.getListFileWord(requireContext())
        }else{
            binding.t.showView()
            binding.s.hideView()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshPermissionState()
    }

    override fun initData() {
        optionDialog = DialogOptionFile(requireContext(), onOpen = {
            it?.let {
                (activity as HomeActivity).initAdsDetail {
                    openFile(this@WordFragment, it)
                }
                (activity as HomeActivity).showBanner()
            }
        }, onEmail = {
            it?.let { file ->
                AppUtils.shareFileViaEmail(requireContext(), File(file.path!!))
                (activity as HomeActivity).excludeFromAppOpen()

            }
        }, onShareCopy = {
            it?.let { file ->
                AppUtils.shareFile(requireActivity(), File(file.path!!))
                (activity as HomeActivity).excludeFromAppOpen()

            }
        }, onDelete = { file ->
            file?.let {
                // The target is kept in a field because the delete dialog is built only once and
                // reused; its confirm lambda reads fileToDelete when pressed, so it acts on the
                // file chosen last.
                fileToDelete = it
                if (deleteDialog == null) {
                    deleteDialog = DialogDeleteFile(requireContext(), onDelete = {
                        val deleted = File(fileToDelete?.path!!).delete()
                        if (deleted) {
                            // The view model and adapter change only when File.delete returned
                            // true; a failed delete leaves the row in place, though the banner is
                            // still shown.
                            viewModel.deleteFile(fileToDelete!!)
                            adapter?.deleteItem(fileToDelete!!)

                        }
                        (activity as HomeActivity).showBanner()
                    }, onCancel = {(activity as HomeActivity).showBanner()

                    })
                }
                deleteDialog?.show()
            }

        }, onRename = { file ->
            selectedFile = file
            val pattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]")
            if (renameDialog == null) {
                // Built once like the delete dialog; onSave reads selectedFile at save time. If a
                // file already has newName, a toast appears and the dialog stays open. Next, any
                // listed punctuation, including the dot, rejects the name: "report.v2" fails while
                // "report v2" reaches renameFile.
                renameDialog = DialogRenamePDF(requireContext(), onSave = { newName ->
                    val file = File(selectedFile?.path!!)
                    val isExist = FileUtils.fileExistsWithName(file, newName)

                    if (isExist) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.file_is_exist),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        val matcher = pattern.matcher(newName)
                        if (matcher.find()) {
                            Toast.makeText(
                                context,
                                requireContext().getString(R.string.invalid_filename),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            renameDialog?.dismiss()
                            binding.o.showView()
                            viewModel.renameFile(requireContext(),newName,selectedFile,Config.word)
                        }
                        (activity as HomeActivity).showBanner()
                    }
                }, onDismiss = {
                    (activity as HomeActivity).showBanner()

                })
            }
            if (!renameDialog!!.isShowing) {
                // Skipped while the dialog is already showing, so a repeated rename request does
                // not reset text being edited.
                renameDialog!!.showWithName(selectedFile!!.name!!)
            }

        }, onClose = {
            (activity as HomeActivity).showBanner()

        })
    }

    companion object {
        val position: Int = 0

        /**
         * Opens the viewer only when path is non-null, but records the file in recents with the
         * current time either way.
         */
        fun openFile(frag: WordFragment, file: FileModel) {
            file.path?.let {
                FileUtils.openFileInViewer(frag.requireActivity(), it, startHome = false)
            }
           frag.viewModel.addRecent(file, System.currentTimeMillis())
        }
    }


}
