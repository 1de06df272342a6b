/*
 * Lists PowerPoint files from a DocumentViewModel shared across the activity and routes each
 * per-file action through an adapter and an option dialog. Data flows from onResume to
 * updatePermissionState, which asks the view model to load files; the pptFiles observer then
 * refills items and hands them to the adapter. When the list is empty, a single sample entry is
 * shown instead. The delete and rename dialogs are built once, and their callbacks read the
 * selected file from fields at click time. Every handler casts the host to HomeActivity, so the
 * fragment only works inside that activity.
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
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentPptBinding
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
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.regex.Pattern

@AndroidEntryPoint
class PPTFragment : Hilt_PPTFragment<FragmentPptBinding>() {
    /**
     * Scoped to the activity, so this fragment shares the same DocumentViewModel instance and
     * LiveData with other fragments of that activity.
     */
    val viewModel: DocumentViewModel by activityViewModels()
    var adapter: FileAdapter? = null
    private var optionDialog: DialogOptionFile? = null
    /**
     * One backing list is reused for every emission: it is cleared and refilled, then passed to
     * the adapter.
     */
    private val items: ArrayList<FileModel> = ArrayList()

    override fun initData() {
        // The six lambdas are positional, so their order must match DialogOptionFile's
        // constructor: detail, email share, share, delete, rename, then the banner restore.
        // optionDialog stays null until initData runs, and a more-click before that shows nothing.
        optionDialog = DialogOptionFile(requireContext(),
            { fileModel -> handleDetailFile(fileModel) },
            { fileModel -> handleShareEmailFile(fileModel) },
            { fileModel -> handleShareFile(fileModel) },
            { fileModel -> handleDeleteFile(fileModel) },
            { fileModel -> handleRenameFile(fileModel) },
            { (activity as HomeActivity).showBanner() })
    }

    override fun initView() {
        val stringBuilder = SpannableStringBuilder()
        val appName: String = requireActivity().getString(R.string.app_name)
        val permissionMessage: String = requireActivity().getString(R.string.string_nead_per)
        stringBuilder.append(appName)

        // Only characters 0 until appName.length are colored. For a 10-character app name that is
        // indices 0–9. With SPAN_EXCLUSIVE_EXCLUSIVE, text appended afterwards stays uncolored.
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#A30000")), 0, appName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Rest of the message keeps the default color
        stringBuilder.append(permissionMessage)

        binding.q.text = stringBuilder

        // An item tap opens the file only through HomeActivity.initAdsDetail's callback. A
        // more-click hides the banner before the option dialog opens, and the dialog callbacks
        // show it again.
        adapter = FileAdapter(
            requireContext(),
            onItemClick = { file ->
                (activity as HomeActivity).initAdsDetail {
                    openFile(file)
                }
            },
            onMoreClick = { fileModel ->
                (activity as HomeActivity).hideBanner()
                optionDialog?.showFile(fileModel, false)
            },
            onLikeClick = { fileModel -> handleLikeFile(fileModel) }
        )

        binding.p.layoutManager = LinearLayoutManager(requireContext())
        binding.p.adapter = adapter

        // The empty branch leaves the visibility of p and r unchanged and only swaps in the
        // placeholder. Both branches hide o, which the rename path shows, so the next emission
        // after a rename clears it.
        viewModel.pptFiles.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                items.clear()
                // The placeholder uses Config.powerPoint and the sample_file label. It replaces
                // whatever was in items before.
                items.add(FileModel(true, Config.powerPoint, getString(R.string.sample_file)))
                adapter?.setData(items)
            } else {
                items.clear()
                items.addAll(it)
                adapter?.setData(items)
                binding.p.showView()
                binding.r.hideView()
            }
            binding.o.hideView()
        }

        binding.n.setOnClickListener {
            (activity as HomeActivity).requestStoragePermission()
        }
    }

    fun updatePermissionState() {
        // Called from onResume, so returning from a permission screen re-checks the saved flag.
        // When the flag is granted, the file list is reloaded on every resume.
        if (SharePrefUtils.isPermissionGranted(requireActivity())) {
            binding.s.showView()
            binding.t.goneView()
            viewModel.getListFilePPT(requireContext())
        } else {
            binding.t.showView()
            binding.s.goneView()
        }
    }

    // Lưu file cần xóa
    private var fileToDelete: FileModel? = null
    private var deleteDialog: DialogDeleteFile? = null

    private fun handleDeleteFile(fileModel: FileModel?) {
        // A null model does nothing. The model is stored in fileToDelete before showing, because
        // the dialog is created only once and its onDelete reads the field when clicked.
        fileModel?.let { file ->
            fileToDelete = file

            // Tạo dialog một lần
            if (deleteDialog == null) {
                deleteDialog = DialogDeleteFile(
                    requireContext(),
                    onDelete = {
                        val deleted = File(fileToDelete?.path!!).delete()
                        if (deleted) {
                            // The view model and adapter are updated only when File.delete returns
                            // true. If the delete fails, the row stays and only the banner is
                            // restored.
                            viewModel.deleteFile(fileToDelete!!)
                            adapter?.deleteItem(fileToDelete!!)
                        }
                        (activity as HomeActivity).showBanner()
                    },
                    onCancel = {
                        (activity as HomeActivity).showBanner()
                    })
            }

            // Hiển thị dialog
            deleteDialog?.show()
        }
    }

    // Lưu file cần rename
    private var selectedFile: FileModel? = null
    private var renameDialog: DialogRenamePDF? = null

    private fun handleRenameFile(file: FileModel?) {
        // Stored in a field because the once-built onSave callback reads selectedFile at save
        // time, not the file from the first call.
        selectedFile = file

        // Regex chứa ký tự đặc biệt không hợp lệ
        val invalidFileNamePattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]")

        // Tạo dialog chỉ một lần
        if (renameDialog == null) {
            renameDialog = DialogRenamePDF(
                requireContext(),
                onSave = { fileName ->
                    val currentFilePath = selectedFile?.path
                    val currentFile = File(currentFilePath!!)

                    if (FileUtils.fileExistsWithName(currentFile, fileName)) {
                        Toast.makeText(
                            requireContext(), getString(R.string.file_is_exist), Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (invalidFileNamePattern.matcher(fileName).find()) {
                            Toast.makeText(
                                context,
                                requireContext().getString(R.string.invalid_filename),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // Only a valid, unused name dismisses the dialog and shows o. o stays
                            // visible until pptFiles emits again.
                            renameDialog?.dismiss()
                            binding.o.showView()
                            viewModel.renameFile(
                                requireContext(), fileName, selectedFile, Config.powerPoint
                            )
                        }
                        (activity as HomeActivity).showBanner()
                    }
                },
                onDismiss = {
                    (activity as HomeActivity).showBanner()
                }
            )
        }

        // Hiển thị dialog với tên file hiện tại
        if (!renameDialog!!.isShowing) {
            renameDialog!!.showWithName(selectedFile!!.name!!)
        }
    }

    private fun handleDetailFile(fileModel: FileModel?) {
        // The file opens only via the same initAdsDetail gate as a list tap. showBanner runs right
        // after that call, without waiting for the file to open.
        fileModel?.let {
            (activity as HomeActivity).initAdsDetail {
                openFile(it)
            }
            (activity as HomeActivity).showBanner()
        }
    }

    private fun handleShareFile(fileModel: FileModel?) {
        fileModel?.let {
            // A null model is ignored. A model with a null path throws at !! before sharing.
            AppUtils.shareFile(requireActivity(), File(it.path!!))
            (activity as HomeActivity).excludeFromAppOpen()
        }
    }

    private fun handleShareEmailFile(fileModel: FileModel?) {
        fileModel?.let {
            // This follows the same null handling as handleShareFile but sends the file through
            // AppUtils.shareFileViaEmail.
            AppUtils.shareFileViaEmail(requireContext(), File(it.path!!))
            (activity as HomeActivity).excludeFromAppOpen()
        }
    }

    private fun handleLikeFile(fileModel: FileModel) {
        // isLiked, already flipped by FileAdapter, decides the direction.
        if (fileModel.isLiked) {
            viewModel.addFavourite(fileModel)
        } else {
            // Removal is keyed by path rather than by the model, so path must be non-null.
            viewModel.deleteFavourite(fileModel.path!!)
        }
    }

    private fun openFile(fileModel: FileModel) {
        // A null path skips the viewer but still records the model in recents. The timestamp is
        // the current epoch milliseconds.
        fileModel.path?.let { path ->
            FileUtils.openFileInViewer(requireActivity(), path, false)
        }
        viewModel.addRecent(fileModel, System.currentTimeMillis())
    }

    override fun onResume() {
        super.onResume()
        updatePermissionState()
    }

    companion object {
        const val defaultPosition = 0
    }
}
