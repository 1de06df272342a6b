/*
 * Lists recent spreadsheet files from an activity-scoped RecentViewModel and handles per-file
 * actions through dialogs that are built once and reused. initView sets up the header text and the
 * adapter, and it observes the Excel list and unusedFiles signals. initData builds the option
 * dialog, whose callbacks open, share, delete, remove or rename a file. Each onResume calls
 * refreshContentVisibility, which either reloads the list or shows the permission panel. The
 * delete and rename callbacks read the fields fileToDelete and selectedFile only when they run, so
 * each action applies to the file picked most recently.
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
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentExcelBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogDeleteFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogOptionFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogRenamePDF
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.goneView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hideView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.showView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.FileAdapter
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.RecentViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.FileUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.regex.Pattern

@AndroidEntryPoint
class ExcelRecentFragment : Hilt_ExcelRecentFragment<FragmentExcelBinding>() {

    /**
     * activityViewModels returns the activity's instance, so this fragment shares the model and
     * its LiveData with the other fragments hosted by that activity.
     */
    val viewModel: RecentViewModel by activityViewModels()

    var adapter: FileAdapter? = null
    private var optionDialog: DialogOptionFile? = null
    private var renameDialog: DialogRenamePDF? = null
    private var deleteDialog: DialogDeleteFile? = null
    /**
     * This field is set each time delete is chosen. The reused delete dialog's onDelete reads it
     * only when the user confirms.
     */
    private var fileToDelete: FileModel? = null

    /**
     * This is the backing list passed to the adapter. It is cleared and refilled on every
     * excelFiles emission, so old entries never mix with new ones.
     */
    private val fileList = mutableListOf<FileModel>()

    private var selectedFile: FileModel? = null

    override fun initView() {
        val text = requireActivity().getString(R.string.app_name)
        val textNeadPer = requireActivity().getString(R.string.string_nead_per)
        val spannable = SpannableStringBuilder()
        spannable.append(text)
        // The span covers indices DEFAULT_POSITION up to text.length, so only the app name is
        // coloured. With a 9-character name, indices 0–8 are red. SPAN_EXCLUSIVE_EXCLUSIVE stops
        // the span from spreading into textNeadPer, which is appended afterwards.
        val color = Color.parseColor("#A30000")
        spannable.setSpan(
            ForegroundColorSpan(color),
            DEFAULT_POSITION,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.append(textNeadPer)
        binding.q.text = spannable
        adapter = FileAdapter(
            context = requireContext(),
            onItemClick = { model ->
                (activity as HomeActivity).initAdsDetail {
                    // The file opens only after initAdsDetail invokes its callback. A model with a
                    // null path opens nothing.
                    model.path?.let { path ->
                        FileUtils.openFileInViewer(requireActivity(), path, false)
                    }
                }
            },
            onMoreClick = { model ->
                (activity as HomeActivity).hideBanner()
                optionDialog?.showFile(model, true)
            },
            onLikeClick = { model ->
                if (model.isLiked)
                    viewModel.addFavourite(model)
                else
                    viewModel.deleteFavourite(model.path!!)
            }
        )

        binding.p.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ExcelRecentFragment.adapter
        }

        // The empty branch leaves the visibility of p and r unchanged, so only the non-empty
        // branch switches p to shown and r to gone.
        viewModel.excelFiles.observe(viewLifecycleOwner) { data ->
            if (data.isEmpty()) {
                // Show a sample entry when there are no recent files
                fileList.clear()
                val fileSample = FileModel(
                    isExampleFile = true,
                    typeFile = Config.excel,
                    name = getString(R.string.sample_file)
                )
                fileList.add(fileSample)
                adapter?.setData(fileList)
            } else {
                fileList.clear()
                fileList.addAll(data)
                adapter?.setData(fileList)
                binding.p.showView()
                binding.r.goneView()
            }
            // Both branches hide o. This ends the indicator that is shown when a rename starts.
            binding.o.goneView()
        }

        // Only an emission equal to Config.excel reloads this list. Null and other file types are
        // ignored.
        viewModel.unusedFiles.observe(viewLifecycleOwner) { fileType ->
            if (fileType != null && fileType == Config.excel) {
                viewModel.getListFileExcel(requireContext())
            }
        }
        binding.n.setOnClickListener {
            // This only sets the flag; the permission request is carried out by whatever observes
            // requestPermission.
            viewModel.requestPermission.value = true
        }
    }

    /**
     * If the permission is granted, the list is reloaded every time this runs. If not, the list is
     * not touched and only the panels swap.
     */
    fun refreshContentVisibility() {
        if (SharePrefUtils.isPermissionGranted(requireActivity())) {
            binding.s.showView()
            binding.t.hideView()
            viewModel.getListFileExcel(requireContext())
        } else {
            binding.t.showView()
            binding.s.hideView()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshContentVisibility()
    }

    override fun initData() {

        // optionDialog stays null until initData runs. Before then, the more button's
        // optionDialog?.showFile does nothing.
        optionDialog = DialogOptionFile(
            context = requireContext(),
            onOpen = { model ->
                model?.let {
                    (activity as HomeActivity).initAdsDetail {
                        model.path?.let { path ->
                            FileUtils.openFileInViewer(requireActivity(), path, false)
                        }
                    }
                    (activity as HomeActivity).showBanner()
                }
            },
            onEmail = { model ->
                model?.let {
                    // If path is null, the !! throws before any sharing starts. excludeFromAppOpen
                    // runs only after the share call returns.
                    AppUtils.shareFileViaEmail(requireContext(), File(it.path!!))
                    (activity as HomeActivity).excludeFromAppOpen()
                }
            },
            onShareCopy = { model ->
                model?.let {
                    AppUtils.shareFile(requireActivity(), File(it.path!!))
                    (activity as HomeActivity).excludeFromAppOpen()
                }
            },
            onDelete = { model ->
                model?.let {
                    fileToDelete = it
                    // The dialog is created on the first delete and reused afterwards. Because its
                    // onDelete reads fileToDelete at confirm time, it does not capture the first
                    // model it saw.
                    if (deleteDialog == null) {
                        deleteDialog = DialogDeleteFile(
                            context = requireContext(),
                            onDelete = {
                                if (File(fileToDelete?.path!!).delete()) {
                                    viewModel.deleteFile(fileToDelete!!)
                                    adapter?.deleteItem(fileToDelete!!)
                                }
                                (activity as HomeActivity).showBanner()
                            },
                            onCancel = {
                                (activity as HomeActivity).showBanner()
                            }
                        )
                    }
                    deleteDialog?.show()
                }
            },
            removeFromRecent = { item ->
                viewModel.deleteRecent(item?.path!!)
                adapter?.deleteItem(item)
                (activity as HomeActivity).showBanner()
            },
            onRename = { model ->
                selectedFile = model
                val pattern: Pattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]")

                if (renameDialog == null) {
                    // The rename dialog is built once and reused. onSave reads selectedFile
                    // when it runs, so each rename applies to the file picked most recently.
                    renameDialog =
                        DialogRenamePDF(
                            context = requireContext(),
                            onSave = { newName ->
                                val isExistNewName = FileUtils.fileExistsWithName(
                                    File(selectedFile?.path!!),
                                    newName
                                )
                                if (isExistNewName) {
                                    // A name that already exists shows this toast and leaves the
                                    // dialog open. The banner is not restored on this path.
                                    Toast.makeText(
                                        requireContext(),
                                        getString(R.string.file_is_exist),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    // The pattern rejects any name that contains one of its listed
                                    // characters, including '.', '-' and '/'. For example, "Q1
                                    // report" passes, while "Q1-report" or "report.v2" shows the
                                    // invalid-filename toast and keeps the dialog open.
                                    if (!pattern.matcher(newName).find()) {
                                        renameDialog?.dismiss()
                                        // o stays visible until the next excelFiles emission hides
                                        // it.
                                        binding.o.showView()
                                        // The rename is performed on selectedFile as it stands
                                        // when Save is pressed, and Config.excel is passed as the
                                        // file type.
                                        viewModel.renameFile(
                                            requireContext(),
                                            newName,
                                            selectedFile,
                                            Config.excel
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
                            onDismiss = {
                                (activity as HomeActivity).showBanner()
                            }
                        )
                }

                if (!renameDialog!!.isShowing) {
                    // The isShowing check above prevents a second show while the dialog is open. A
                    // null selectedFile or a null name throws here.
                    renameDialog!!.showWithName(selectedFile!!.name!!)
                }
            },
            onClose = {
                (activity as HomeActivity).showBanner()
            }
        )
    }

    companion object {
        /**
         * This is the start index of the colour span over the app name.
         */
        const val DEFAULT_POSITION = 0
    }
}
