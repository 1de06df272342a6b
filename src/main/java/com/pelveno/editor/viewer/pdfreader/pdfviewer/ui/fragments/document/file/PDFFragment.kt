/*
 * Shows the device's PDF files from a DocumentViewModel shared with the host activity, and sends
 * each file's open, email, share, delete, rename and like actions through an option dialog and a
 * FileAdapter. initData builds that dialog; initView builds the adapter and rebuilds the list
 * whenever viewModel.pdfFiles emits. refreshPermissionState runs on every onResume and asks the
 * view model for the PDF list only while the stored permission flag is set. Without that flag, a
 * tap on n opens a dialog that leads to the system file-access settings and starts a main-thread
 * poll that relaunches HomeActivity once permission exists. Many callbacks cast activity to
 * HomeActivity, so the fragment must be hosted there.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentPdfBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogDeleteFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogOptionFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogRenamePDF
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.gone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.invisible
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.visible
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
class PDFFragment : Hilt_PDFFragment<FragmentPdfBinding>() {
    /**
     * Scoped to the activity, so every fragment in the same HomeActivity reads and changes the
     * same file lists.
     */
    val viewModel by activityViewModels<DocumentViewModel>()
    /**
     * The same list instance is cleared, refilled and handed to setData on every pdfFiles
     * emission.
     */
    private val fileList = ArrayList<FileModel>()
    /**
     * Bound to the main looper, so runnable's startActivity and finish calls run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Stays null until initView runs, which is why the dialog callbacks reach it through ?.
     */
    var fileAdapter: FileAdapter? = null
    private var optionDialog: DialogOptionFile? = null
    private var renameDialog: DialogRenamePDF? = null
    private var deleteDialog: DialogDeleteFile? = null
    /**
     * The rename dialog is built once, so its onSave reads the current file from this field rather
     * than from the lambda that first created it.
     */
    private var selectedFile: FileModel? = null
    /**
     * Same reason as selectedFile: the single DialogDeleteFile instance reads the file chosen by
     * the latest delete tap from here.
     */
    private var pendingDeleteFile: FileModel? = null

    // Polls until the storage permission is granted, then restarts the home screen
    val runnable = object : Runnable {
        override fun run() {
            if (hasStoragePermission()) {
                startActivity(Intent(requireActivity(), HomeActivity::class.java))
                // Finishing replaces the current activity with the fresh HomeActivity just
                // started, instead of stacking a second one.
                requireActivity().finish()
            } else {
                // Re-posts itself every 500 ms until permission is granted or the handler is
                // cleared in onResume or onDestroy.
                handler.postDelayed(this, 500)
            }
        }
    }

    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }


    private fun openFile(fileModel: FileModel) {
        // A model with a null path is ignored without any message; the other actions below use
        // path!! and would throw instead.
        fileModel.path?.let { FileUtils.openFileInViewer(requireActivity(), it, false) }

    }

    override fun initData() {
        optionDialog =
            DialogOptionFile(
                requireContext(),
                onOpen = {
                    it?.let {
                        (activity as HomeActivity).initAdsDetail {
                            // The file opens and is stamped as recent only when HomeActivity calls
                            // back from initAdsDetail, and the time is taken at that moment rather
                            // than at the tap.
                            openFile(it)
                            viewModel.addRecent(it, System.currentTimeMillis())
                        }
                        (activity as HomeActivity).showBanner()
                    }
                },
                onEmail = {
                    it?.let {
                        // Each share path marks the next return to the app through
                        // excludeFromAppOpen, since the user is leaving for another app.
                        AppUtils.shareFileViaEmail(requireContext(), File(it.path!!))
                        (activity as HomeActivity).excludeFromAppOpen()
                    }
                },
                onShareCopy = {
                    it?.let {
                        AppUtils.shareFile(requireActivity(), File(it.path!!))
                        (activity as HomeActivity).excludeFromAppOpen()
                    }
                },
                onDelete = {
                    it?.let {
                        pendingDeleteFile = it
                        if (deleteDialog == null)
                            // Created on the first delete and reused afterwards, so both callbacks
                            // must go through pendingDeleteFile.
                            deleteDialog = DialogDeleteFile(requireContext(), onDelete = {
                                if (File(pendingDeleteFile?.path!!).delete()) {
                                    // The model is removed from the view model and the adapter
                                    // only when File.delete returns true; on failure the list
                                    // stays as it was but the banner still returns.
                                    viewModel.deleteFile(pendingDeleteFile!!)
                                    fileAdapter?.deleteItem(pendingDeleteFile!!)
                                }
                                (activity as HomeActivity).showBanner()
                            }, onCancel = {
                                (activity as HomeActivity).showBanner()
                            })
                        // The same dialog is shown again for each later delete request.
                        deleteDialog?.show()
                    }
                },
                onRename = {
                    selectedFile = it
                    val regex = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]")
                    if (renameDialog == null)
                        renameDialog = DialogRenamePDF(requireContext(),
                            onSave = {
                                if (FileUtils.fileExistsWithName(
                                        File(selectedFile?.path!!),
                                        it
                                    )
                                ) Toast.makeText(
                                    requireContext(),
                                    getString(R.string.file_is_exist),
                                    Toast.LENGTH_SHORT
                                ).show()
                                else {
                                    // find() rejects a name if any one listed symbol appears
                                    // anywhere, e.g. "report.v2" fails on the dot while "report
                                    // v2" passes. The check for an existing name runs first.
                                    if (!regex.matcher(it).find()) {
                                        // The dialog closes only for an accepted name, so after
                                        // the invalid-name toast the user can edit the text again.
                                        renameDialog?.dismiss()
                                        // o stays visible until the next pdfFiles emission hides
                                        // it again.
                                        binding.o.visible()
                                        viewModel.renameFile(
                                            requireContext(),
                                            it,
                                            selectedFile,
                                            Config.pdf
                                        )

                                    } else
                                        Toast.makeText(
                                            context,
                                            requireContext().getString(R.string.invalid_filename),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    (activity as HomeActivity).showBanner()
                                }
                            },
                            onDismiss = {
                                (activity as HomeActivity).showBanner()
                            })
                    if (!renameDialog!!.isShowing)
                        renameDialog!!.showWithName(selectedFile!!.name!!)
                },
                onClose = {
                    (activity as HomeActivity).showBanner()
                }
            )
    }

    override fun initView() {
        // The span is applied to the app name before anything else is appended, and
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later text outside it. With a 9-character name only
        // offsets 0 to 9 are colored, and the space and message stay plain.
        val spannable = SpannableStringBuilder()
        val coloredText = requireActivity().getString(R.string.app_name)
        val normalText = requireActivity().getString(R.string.string_nead_per)
        spannable.append(coloredText)
        val appNameColor = "#A30000".toColorInt()
        spannable.setSpan(
            ForegroundColorSpan(appNameColor),
            0,
            coloredText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.append(" ")
        spannable.append(normalText)
        binding.q.text = spannable
        //PDF
        fileAdapter = FileAdapter(
            requireContext(),
            onItemClick = {
                (activity as HomeActivity).initAdsDetail {
                    // Same ordering as the dialog's onOpen: open and recent entry both wait for
                    // the initAdsDetail callback.
                    openFile(it)
                    viewModel.addRecent(it, System.currentTimeMillis())
                }
            }, onMoreClick = {
                (activity as HomeActivity).hideBanner()
                optionDialog?.showFile(it, false)
            }, onLikeClick = {
                if (it.isLiked)
                    viewModel.addFavourite(it)
                else
                    viewModel.deleteFavourite(it.path!!)
            })
        // The vertical LinearLayoutManager is set together with the adapter that is bound here
        // once per view.
        binding.p.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = fileAdapter
        }
        // An empty result is replaced by a single sample FileModel so the list never shows blank.
        // That branch leaves the visibility of p and r as it was.
        viewModel.pdfFiles.observe(viewLifecycleOwner) { t ->
            if (t.isEmpty()) {
                fileList.clear()
                fileList.add(
                    FileModel(
                        true, Config.pdf,
                        getString(R.string.sample_file),
                    )
                )
                fileAdapter?.setData(fileList)
            } else {
                fileList.clear()
                fileList.addAll(t)
                fileAdapter?.setData(fileList)
                binding.p.visible()
                binding.r.invisible()
            }
            // Both branches hide o, ending the state shown during rename.
            binding.o.invisible()
        }
        binding.n.setOnClickListener {
            (requireActivity() as HomeActivity).removeFromExclusion()
            // Search opens only when the stored flag is set; otherwise the user is sent toward
            // settings.
            if (SharePrefUtils.isPermissionGranted(requireActivity())) {
                findNavController().navigate(R.id.nav_search)
            } else {
                showSettingsDialog()
            }
        }

    }

    /**
     * Public so it can be called from outside, and called on every onResume, so the PDF list is
     * reloaded each time the screen returns while permission holds.
     */
    fun refreshPermissionState() {
        if (SharePrefUtils.isPermissionGranted(requireActivity())) {
            binding.s.visible()
            binding.t.gone()

            viewModel.getListFilePdf(requireContext())
        } else {
            binding.t.visible()
            binding.s.gone()
        }
    }

    /**
     * Request code sent along with the settings intent in showSettingsDialog.
     */
    val REQUEST_SETTINGS = 1001

    private fun showSettingsDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.need_permission))
        builder.setMessage(getString(R.string.this_app_needs_permission_to_use_this_feature))
        // The intent opens the system's all-files-access page for this package, where storage
        // access is granted by hand.
        builder.setPositiveButton(
            R.string.goto_settings
        ) { _, _ ->
            startActivityForResult(
                Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    "package:${requireActivity().packageName}".toUri()
                ),
                REQUEST_SETTINGS
            )
            // The first check runs 500 ms after the settings screen opens, and runnable then
            // re-posts itself until it succeeds.
            handler.postDelayed(runnable, 500)
        }
        builder.setNegativeButton(
            R.string.cancel
        ) { dialog, _ -> dialog.dismiss() }
        // Not cancelable, so a back press or outside tap cannot dismiss it; only the two buttons
        // can.
        builder.setCancelable(false)
        builder.show()
    }

    override fun onResume() {
        super.onResume()
        // The state is rebuilt from the stored flag before pending posts are cleared.
        refreshPermissionState()
        // Clears every pending post on this handler, including runnable. Polling only
        // continues while the user stays outside this screen.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        // Only runnable is removed, which is the only post this fragment makes; otherwise a
        // pending check could call requireActivity after the fragment is gone.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }


}
