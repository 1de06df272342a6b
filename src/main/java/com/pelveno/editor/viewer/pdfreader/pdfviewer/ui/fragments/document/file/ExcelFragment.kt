/*
 * Lists Excel-type documents from the activity-scoped DocumentViewModel in a RecyclerView and
 * handles open, share, delete, rename and favourite actions on each row. initView builds the
 * adapter, observes viewModel.excelFiles and wires the n click, while initData builds the option
 * dialog whose callbacks carry out each action. Both open paths go through
 * HomeActivity.initAdsDetail before openFile runs, and most dialog callbacks end with showBanner,
 * pairing with the hideBanner call made when the option dialog opens. onResume calls
 * updateVisibility, which reloads the list only when permission is granted, so the list refreshes
 * each time the fragment resumes.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentExcelBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogDeleteFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogOptionFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogRenamePDF
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.gone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hide
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.show
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.DocumentViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.FileAdapter
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.FileUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.regex.Pattern

@AndroidEntryPoint
class ExcelFragment : Hilt_ExcelFragment<FragmentExcelBinding>() {
    var adapter: FileAdapter? = null
    private var optionDialog: DialogOptionFile? = null
    /**
     * Holds the file the rename dialog acts on; the dialog is created once, so its lambda reads
     * this field to see the file chosen most recently.
     */
    private var selectedFile: FileModel? = null
    private var renameDialog: DialogRenamePDF? = null
    private var deleteDialog: DialogDeleteFile? = null
    /**
     * Holds the file the delete dialog acts on; the delete dialog is built once and its confirm
     * lambda reads this field, so reopening it for another file deletes that other file.
     */
    private var pendingDeleteFile: FileModel? = null

    val viewModel: DocumentViewModel by activityViewModels()
    companion object { const val position = 0 }
    override fun initData() {
        // The lambdas are passed by position: their bodies open, email-share, share, delete and
        // rename the given file, and the last one only restores the banner.
        optionDialog = DialogOptionFile(
            requireContext(),
            {
                it?.let {
                    (activity as HomeActivity).initAdsDetail {
                        openFile(it)
                    }
                    (activity as HomeActivity).showBanner()
                }
            },
            {
                it?.let {
                    // path!! throws if the model has no path.
                    AppUtils.shareFileViaEmail(requireContext(), File(it.path!!))
                    (activity as HomeActivity).excludeFromAppOpen()
                }
            },
            {
                it?.let {
                    AppUtils.shareFile(requireActivity(), File(it.path!!))
                    (activity as HomeActivity).excludeFromAppOpen()
                }
            },
            {
                it?.let {
                    pendingDeleteFile = it
                    if (deleteDialog == null) {
                        deleteDialog = DialogDeleteFile(
                            requireContext(),
                            {
                                val path = pendingDeleteFile?.path!!
                                val currentFile = File(path)
                                // The view model and adapter are updated only when the file system
                                // delete succeeds; a failed delete leaves both lists as they were
                                // but still restores the banner.
                                if (currentFile.delete()) {
                                    viewModel.deleteFile(pendingDeleteFile!!)
                                    adapter?.deleteItem(pendingDeleteFile!!)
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
                selectedFile = it
                // Characters that are not allowed in a new file name
                val pattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]")
                if (renameDialog == null) {
                    renameDialog = DialogRenamePDF(
                        requireContext(),
                        { newName ->
                            if (FileUtils.fileExistsWithName(File(selectedFile?.path!!), newName)) {
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.file_is_exist),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                if (!pattern.matcher(newName).find()) {
                                    renameDialog?.dismiss()
                                    // binding.o is hidden again only in the excelFiles observer
                                    // below.
                                    binding.o.show()
                                    viewModel.renameFile(
                                        requireContext(), newName, selectedFile, Config.excel
                                    )
                                } else {
                                    Toast.makeText(
                                        context,
                                        requireContext().getString(R.string.invalid_filename),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                (activity as HomeActivity).showBanner()
                            }
                        },
                        {
                            (activity as HomeActivity).showBanner()
                        }

                    )
                }
                // Prevents calling showWithName a second time while the dialog is already visible.
                if (!renameDialog!!.isShowing) {
                    renameDialog!!.showWithName(selectedFile!!.name!!)
                }
            },
            {
                (activity as HomeActivity).showBanner()
            }
        )

    }

    private fun openFile(model: FileModel) {
        model.path?.let {
            FileUtils.openFileInViewer(requireActivity(), it, false)
        }
        // The recent entry is recorded even when path is null and nothing was opened.
        viewModel.addRecent(model, System.currentTimeMillis())
    }

    override fun initView() {
        val spannable = SpannableStringBuilder()
        val namePart = requireActivity().getString(R.string.app_name)
        val descriptionPart = requireActivity().getString(R.string.string_nead_per)
        spannable.append(namePart)
        // The span covers indices 0 to namePart.length, so only the app name is coloured;
        // EXCLUSIVE_EXCLUSIVE keeps descriptionPart, appended right after, from taking on the
        // colour.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#A30000")),
            0,
            namePart.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.append(descriptionPart)
        binding.q.text = spannable
        adapter = FileAdapter(
            requireContext(),
            {
                (activity as HomeActivity).initAdsDetail {
                    openFile(it)
                }
            },
            {
                (activity as HomeActivity).hideBanner()
                optionDialog?.showFile(it, false)
            },
            {
                // FileAdapter has already flipped isLiked: true means the file was just liked.
                if (it.isLiked) {
                    viewModel.addFavourite(it)
                } else {
                    // path!! throws for a favourite model that has no path.
                    viewModel.deleteFavourite(it.path!!)
                }
            }
        )
        binding.p.layoutManager = LinearLayoutManager(requireContext())
        binding.p.adapter = adapter
        viewModel.excelFiles.observe(viewLifecycleOwner) {
            // On an empty result a single FileModel built from true, Config.excel and the
            // sample_file string replaces the data; p and r keep whatever visibility they had
            // before, since this branch does not change them.
            if (it.isEmpty()) {
                // Show a sample entry when there are no files
                fileList.clear()
                fileList.add(
                    FileModel(
                        true, Config.excel, getString(R.string.sample_file)
                    )
                )
                adapter?.setData(fileList)
            } else {
                // The same ArrayList is cleared and refilled, then handed to setData on every
                // emission.
                fileList.clear()
                fileList.addAll(it)
                adapter?.setData(fileList)
                binding.p.show()
                binding.r.gone()
            }
            // binding.o is hidden after either branch, which ends the state set before renameFile.
            binding.o.gone()

        }
        binding.n.setOnClickListener {
            updateVisibility()
        }
    }

    /**
     * Toggles s and t on the permission flag and calls getListFileExcel only when it is granted;
     * that call feeds excelFiles, which drives the observer in initView.
     */
    fun updateVisibility() {
        if (SharePrefUtils.isPermissionGranted(requireActivity())) {
            binding.s.show()
            binding.t.hide()
            viewModel.getListFileExcel(requireContext())
        } else {
            binding.t.show()
            binding.s.hide()
        }
    }

    /**
     * Initialised when the fragment is constructed, so it already exists by the time the observer
     * in initView first runs.
     */
    private val fileList = ArrayList<FileModel>()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning after granting permission shows and loads the list
        // without a click on n.
        updateVisibility()
    }
}
