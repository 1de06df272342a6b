/*
 * Shows the user's favourite PDFs in a list and routes each file's actions through one options
 * dialog: open, email, share, delete, rename, and unfavourite. The file list comes from the
 * activity-scoped FavouriteViewModel. Its pdfFiles LiveData refills fileList and the adapter, and
 * its fileResult LiveData triggers a reload after a rename. Because the delete and rename dialogs
 * are built once and reused, the selected file is passed to them through fields. Storage
 * permission decides which container is visible. The settings button also starts a 500 ms polling
 * loop on the main-thread handler, and onResume cancels that loop.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentPdfBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogDeleteFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogOptionFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogRenamePDF
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.goneView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hideView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.showView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.FileAdapter
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.FavouriteViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.FileUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils
import java.io.File
import java.util.regex.Pattern

class PDFFavouriteFragment : Hilt_PDFFavouriteFragment<FragmentPdfBinding>() {
    var fileAdapter: FileAdapter? = null
    val viewModel by activityViewModels<FavouriteViewModel>()
    /**
     * Holds the rows handed to the adapter. Every pdfFiles emission clears and refills it. When
     * the emitted list is empty, it holds a single placeholder built from the sample_file string
     * instead.
     */
    val fileList = mutableListOf<FileModel>()
    private var optionDialog: DialogOptionFile? = null
    /**
     * Written by openFile just before the viewer is launched.
     */
    var openedFile: FileModel? = null

    private var renameDialog: DialogRenamePDF? = null
    /**
     * Set on every rename tap, so the single reused rename dialog works on the latest selection.
     */
    private var fileToRename: FileModel? = null

    private var deleteDialog: DialogDeleteFile? = null
    private var fileToDelete: FileModel? = null

    /**
     * The launcher is registered when the fragment is constructed, as the Activity Result API
     * requires. The result itself is ignored, and on return the permission-dependent views are
     * refreshed.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        updatePermissionView()
    }

    override fun initData() {
        // The lambdas are passed by position, in this order: open, email, share, delete, rename.
        // The last callback, onClose, is passed by name. Reordering the lambdas would wire actions
        // to the wrong buttons.
        optionDialog = DialogOptionFile(
            requireContext(),
            { fileModel ->
                if (fileModel != null) {
                    (activity as HomeActivity).initAdsDetail {
                        openFile(this, fileModel)
                    }

                }
                (activity as HomeActivity).showBanner()
            },
            { fileModel ->
                if (fileModel != null) {
                    // The !! throws if the model has no path.
                    val file = File(fileModel.path!!)
                    AppUtils.shareFileViaEmail(requireContext(), file)
                    (activity as HomeActivity).excludeFromAppOpen()
                }
            },
            { fileModel ->
                if (fileModel != null) {
                    val file = File(fileModel.path!!)
                    AppUtils.shareFile(requireActivity(), file)
                    (activity as HomeActivity).excludeFromAppOpen()
                }
            },
            { fileModel ->
                if (fileModel != null) {
                    fileToDelete = fileModel
                    // The dialog is created on the first delete and reused after that.
                    if (deleteDialog == null) {
                        deleteDialog =
                            DialogDeleteFile(requireContext(), {
                                // The dialog is built only once, so its callback reads the
                                // fileToDelete field, not the captured fileModel. That way it always
                                // acts on the latest selection.
                                val file = File(fileToDelete?.path!!)
                                // The view model and adapter are updated only when the file on
                                // disk was actually removed. If delete returns false, the list
                                // stays as it was.
                                if (file.delete()) {
                                    viewModel.deleteFile(fileToDelete!!)
                                    fileAdapter?.deleteItem(fileToDelete!!)
                                }

                                (activity as HomeActivity).showBanner()
                            }, {
                                (activity as HomeActivity).showBanner()
                            })
                    }
                    deleteDialog?.show()
                }
            },
            { fileModel ->
                fileToRename = fileModel
                // This is a single character class, so one listed character anywhere in the name
                // rejects it. For example, "my.report" fails because of '.', while "report 2"
                // passes because a space is not in the class.
                val validateFileName: Pattern =
                    Pattern.compile("[" + "$" + "&" + "+" + "," + ":" + ";" + "=" + "\\\\" + "?" + "@" + "#" + "|" + "/" + "'" + "<" + ">" + "." + "^" + "*" + "(" + ")" + "%" + "!" + "-" + "]")

                if (renameDialog == null) {
                    renameDialog =
                        DialogRenamePDF(requireContext(), {
                            // A name clash is checked first. In that branch only a toast appears:
                            // the dialog stays open and the banner is not shown again.
                            if (FileUtils.fileExistsWithName(File(fileToRename?.path!!), it)) {
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.file_is_exist),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                if (validateFileName.matcher(it).find()) {
                                    Toast.makeText(
                                        context,
                                        requireContext().getString(R.string.invalid_filename),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    // Makes binding.o visible. The pdfFiles observer hides it
                                    // again once the reloaded list arrives.
                                    renameDialog?.dismiss()
                                    showView(binding.o)
                                    // The PDF type tags this request, so the fileResult observer
                                    // reloads the list.
                                    viewModel.renameFile(requireContext(), it, fileToRename, Config.pdf)
                                }

                                (activity as HomeActivity).showBanner()
                            }
                        }, {
                            (activity as HomeActivity).showBanner()
                        })
                }

                // The isShowing check keeps a repeated tap from showing the dialog again. The
                // current name is filled in from fileToRename, and the !! throws if that name is
                // null.
                if (!renameDialog!!.isShowing) {
                    renameDialog!!.showWithName(fileToRename!!.name!!)
                }
            },
            onClose = {
                (activity as HomeActivity).showBanner()
            })


    }

    override fun initView() {
        // Tạo một SpannableStringBuilder để kết hợp các chuỗi có kiểu khác nhau
        val spannableStringBuilder = SpannableStringBuilder()

        // Chuỗi đầu tiên với màu đỏ
        val firstWord = requireActivity().getString(R.string.app_name)
        val secondPart = requireActivity().getString(R.string.string_nead_per)

        // The app name is appended first, so the span range 0..firstWord.length covers exactly
        // that text. With an app name of length 10, only characters 0–9 turn red. Because the span
        // is EXCLUSIVE_EXCLUSIVE, the space and secondPart appended afterwards do not take on the
        // colour.
        spannableStringBuilder.append(firstWord)
        val redColor = Color.parseColor("#A30000") // Mã màu đỏ
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(redColor),
            0, // Bắt đầu của chuỗi
            firstWord.length, // Kết thúc của chuỗi
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Thêm một dấu cách giữa hai chuỗi
        spannableStringBuilder.append(" ")

        // Thêm chuỗi thứ hai
        spannableStringBuilder.append(secondPart)

        binding.q.text = spannableStringBuilder
        // Khởi tạo adapter với context
        fileAdapter = requireContext()?.let { context ->
            FileAdapter(
                context = context,
                onItemClick = { file ->
                    (activity as HomeActivity).initAdsDetail {
                        openFile(this, file)
                    }
                },
                onMoreClick = { model ->
                    (activity as HomeActivity).hideBanner()

                    optionDialog?.showFile(model, false)
                },
                onLikeClick = { model ->
                    viewModel.deleteFavourite(model.path!!)
                    fileAdapter?.deleteItem(model)
                    fileList.remove(model)

                }
            )
        }

        // Sử dụng requireContext() để truyền Context vào LinearLayoutManager
        binding.p.layoutManager = LinearLayoutManager(requireContext())
        // Tapping a row opens the file behind the ad gate. The more button hides the banner and
        // opens optionDialog in its non-recent mode (showFile is called with false). The like
        // button removes the favourite from the view model, the adapter and fileList at once,
        // without waiting for a reload.
        binding.p.adapter = fileAdapter

        // In both branches binding.o is hidden. Only a non-empty list shows binding.p and hides
        // binding.r. The empty branch leaves their visibility unchanged.
        viewModel.pdfFiles.observe(viewLifecycleOwner) { files ->
            if (files.isEmpty()) {
                fileList.clear()
                fileList.add(FileModel(true, Config.pdf, getString(R.string.sample_file)))
                fileAdapter?.setData(fileList)
            } else {
                fileList.clear()
                fileList.addAll(files)
                fileAdapter?.setData(fileList)
                showView(binding.p)
                hideView(binding.r)
            }
            hideView(binding.o)
        }

        viewModel.fileResult.observe(viewLifecycleOwner) {
            // Only a PDF result triggers a reload.
            if (it != null && it == Config.pdf) {
                viewModel.getListFilePdf(requireContext())
            }
        }
        binding.n.setOnClickListener {
            // Opens this app's page in the system settings. When the user returns, the launcher
            // callback refreshes the views.
            permissionLauncher.launch(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:${requireActivity().packageName}")
                )
            )
            // Polling starts 500 ms after launch, and the runnable then reschedules itself.
            handler.postDelayed(runnable, 500)
        }


    }

    fun updatePermissionView() {
        // When permission is granted, this also requests the PDF list, so it runs on every resume
        // and after every return from settings.
        if (SharePrefUtils.isPermissionGranted(requireActivity())) {
            showView(binding.s)
            goneView(binding.t)
            viewModel.getListFilePdf(requireContext())
        } else {
            showView(binding.t)
            goneView(binding.s)
        }
    }

    val handler = Handler(Looper.getMainLooper())
    val runnable = object : Runnable {
        override fun run() {
            // When the check passes, HomeActivity is started fresh and the current activity is
            // finished. Otherwise the check is retried 500 ms later, with no limit on the number
            // of tries.
            if (hasStoragePermission()) {
                startActivity(Intent(requireActivity(), HomeActivity::class.java))
                requireActivity().finish()
            } else {
                handler.postDelayed(this, 500)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updatePermissionView()
        // Clears every pending callback, which stops the polling loop once the fragment is visible
        // again. Because of this, polling only runs while the user is away on the settings page.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        // Removing the runnable keeps it from running after destroy, where requireActivity would
        // throw.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }
}

/**
 * The file is recorded as opened before anything else. The viewer launches only when path is
 * non-null, yet the file is added to recents with the current time in every case.
 */
fun openFile(fragment: PDFFavouriteFragment, file: FileModel) {
    fragment.openedFile = file
    file.path?.let {
        FileUtils.openFileInViewer(fragment.requireActivity(), it, false)
    }
    fragment.viewModel.addRecent(file, recentTime = System.currentTimeMillis())
}
