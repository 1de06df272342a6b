/*
 * Shows the recently opened PDF files inside the home activity, or a colored prompt asking for
 * storage access when the saved permission flag is off. initView builds the prompt text, attaches
 * the adapter to binding.p and fills it from the shared view model's pdfFiles, while initData
 * builds one option dialog whose callbacks open, share, delete, rename or remove a file and update
 * both the view model and the adapter. Delete and rename dialogs are created once and reused, so
 * they read the current target from selectedFile and fileToDelete instead of capturing it.
 * Granting access is watched by checkSettingOn, which polls on the main handler and restarts
 * HomeActivity once access is present.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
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
class PDFRecentFragment : Hilt_PDFRecentFragment<FragmentPdfBinding>() {
    /**
     * Null until initView runs; callbacks in initData use safe calls because of this.
     */
    var fileAdapter: FileAdapter? = null
    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that
     * activity.
     */
    private val viewModel: RecentViewModel by activityViewModels()
    /**
     * Backing list handed to the adapter; cleared and refilled on each pdfFiles emission.
     */
    private val fileList = ArrayList<FileModel>()
    /**
     * Written each time rename is chosen and read later by the single rename dialog's onSave.
     */
    private var selectedFile: FileModel? = null
    /**
     * Set just before a file is handed to the viewer.
     */
    var openedFile: FileModel? = null
    private var optionDialog: DialogOptionFile? = null
    private var deleteDialog: DialogDeleteFile? = null
    private var renameDialog: DialogRenamePDF? = null
    val handler = Handler(Looper.getMainLooper())
    /**
     * The delete dialog is built once, so its lambda reads this field to act on the latest chosen
     * file rather than the first one.
     */
    private var fileToDelete: FileModel? = null
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    // Polls until the permission is granted, then restarts the home screen
    val checkSettingOn = object : Runnable {
        override fun run() {
            if (hasStoragePermission()) {
                val intent = Intent(
                    requireActivity(),
                    HomeActivity::class.java
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                requireActivity().finish()
                return
            }
            // Re-posts itself every 500 ms until access is granted; onResume cancels it when this
            // screen returns, and onDestroy when it goes.
            handler.postDelayed(this, 500L)
        }
    }

    /**
     * The launcher is registered during construction because registerForActivityResult must be
     * called before the fragment is created.
     */
    init {
        // On return from settings, only on Android R or later with all-files access granted, the
        // flag is saved, pending callbacks are cleared so that a single poll runs, and the poll is
        // restarted.
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                SharePrefUtils.setPermissionGranted(requireActivity(), true)
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(checkSettingOn, 500)
            }
        }
    }

    /**
     * Every option callback ends by showing the banner again, which the more button hid before
     * opening the dialog.
     */
    override fun initData() {
        optionDialog = DialogOptionFile(requireContext(), onOpen = { file ->
            (activity as HomeActivity).initAdsDetail {
                openedFile = file!!
                file.path?.let { FileUtils.openFileInViewer(requireActivity(), it, false) }
            }
            (activity as HomeActivity).showBanner()
        }, onEmail = { file ->
            file?.let {
                // A null path throws here, because the path is force-unwrapped.
                AppUtils.shareFileViaEmail(requireContext(), File(it.path!!))
                (activity as HomeActivity).excludeFromAppOpen()
            }
        }, onShareCopy = { file ->
            file?.let {
                AppUtils.shareFile(requireActivity(), File(it.path!!))
                (activity as HomeActivity).excludeFromAppOpen()
            }

        }, onDelete = { file ->
            file?.let {
                // Stored before showing so the reused dialog deletes this file.
                fileToDelete=it
                if (deleteDialog == null) {
                    deleteDialog = DialogDeleteFile(requireContext(), onDelete = {
                        if (File(fileToDelete?.path!!).delete()) {
                            viewModel.deleteFile(fileToDelete!!)

                            fileAdapter?.deleteItem(fileToDelete!!)

                        }
                        (activity as HomeActivity).showBanner()
                    }, onCancel = {
                        (activity as HomeActivity).showBanner()
                    })
                }
                deleteDialog?.show()
            }
        }, removeFromRecent = {file->
            viewModel.deleteRecent(file?.path!!)
            fileAdapter?.deleteItem(file!!)
            (activity as HomeActivity).showBanner()
        }, onRename = { file ->
            selectedFile= file
            val special = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]")
            if (renameDialog == null) {
                // onSave checks for an existing name first, so a name already taken shows that
                // toast even if it also has special characters.
                renameDialog = DialogRenamePDF(requireContext(), onSave = {name->
                    val exists = FileUtils.fileExistsWithName(File(selectedFile?.path!!),name )
                    if (exists) {
                        Toast.makeText(requireContext(),getString(R.string.file_is_exist),Toast.LENGTH_SHORT).show()
                    } else {
                        // For example, "report.v2" is rejected because '.' is in the class, while
                        // "my_report" passes since '_' is not.
                        val containsSpecial = special.matcher(name).find()

                        if (!containsSpecial) {
                            renameDialog?.dismiss()
                            binding.o.showView()
                            viewModel.renameFile(requireContext(),name, selectedFile,Config.pdf)

                        } else {
                            Toast.makeText(
                                context,
                                requireContext().getString(R.string.invalid_filename),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        (activity as HomeActivity).showBanner()
                    }
                }, onDismiss = {
                    (activity as HomeActivity).showBanner()
                })
            }
            if (!renameDialog!!.isShowing) {
                // Showing only when not already visible avoids reopening over itself; a null name
                // throws.
                renameDialog!!.showWithName(selectedFile!!.name!!)
            }
        }, onClose = {
            (activity as HomeActivity).showBanner()
        })
    }

    override fun initView() {
        // Builds "appName permissionMessage", with only the name colored.
        val fullText = SpannableStringBuilder()
        val appName = requireActivity().getString(R.string.app_name)
        val permissionMessage = requireActivity().getString(R.string.string_nead_per)

        fullText.append(appName)

        val color1 = Color.parseColor("#A30000")
        // Colors only the app name, from index 0 up to but excluding appName.length. With an
        // 8-character name, characters 0 to 7 are colored. The exclusive flags keep the appended
        // space and permissionMessage uncolored.
        fullText.setSpan(
            ForegroundColorSpan(color1),
            0,
            appName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        fullText.append(" ")
        fullText.append(permissionMessage)
        binding.q.text = fullText
        // Item taps open the viewer; the more button hides the banner before showing the option
        // dialog.
        fileAdapter = FileAdapter(requireContext(), onItemClick = { file ->
            (activity as HomeActivity).initAdsDetail {
                openedFile=file
                file.path?.let { FileUtils.openFileInViewer(requireActivity(), it,false) }
            }
        }, onMoreClick = {
            (activity as HomeActivity).hideBanner()
            optionDialog?.showFile(it,true)
        }, onLikeClick = { file ->
            if (file.isLiked) {
                // isLiked is read as the state to store: true adds a favourite, false removes it
                // by path.
                viewModel.addFavourite(file)
            } else {
                viewModel.deleteFavourite(file.path!!)
            }
        })
        binding.p.layoutManager = LinearLayoutManager(requireContext())
        binding.p.adapter = fileAdapter
        viewModel.pdfFiles.observe(viewLifecycleOwner) { files ->
            if (files.isEmpty()) {
                fileList.clear()
                // An empty result shows one sample entry instead; binding.p and binding.r are left
                // as they were in this branch.
                val sampleFileModel = FileModel(
                    true,
                    Config.pdf,
                    getString(R.string.sample_file)
                )
                fileList.add(sampleFileModel)
                fileAdapter?.setData(fileList)

            } else {
                fileList.clear()
                fileList.addAll(files)
                fileAdapter?.setData(fileList)
                // With real files the list is shown and binding.r is removed from layout.
                binding.p.showView()
                binding.r.goneView()
            }
            // Hidden after either branch, which ends the indicator shown by rename.
            binding.o.goneView()
        }
        viewModel.unusedFiles.observe(viewLifecycleOwner){
            // Reloads only when the value is exactly 0; null or any other count is ignored.
            if (it!=null &&it==0){
                viewModel.getListFilePdf(requireContext())
            }
        }
        // Android R and later sends the user to the all-files settings page; older versions use
        // the runtime read/write request.
        binding.n.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // If access is already granted, the tap does nothing.
                if (!Environment.isExternalStorageManager()) {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        "package:${requireActivity().packageName}".toUri()
                    )
                    settingsLauncher.launch(intent)
                    // Polling starts alongside the launcher, so the restart can happen without
                    // waiting for the result callback.
                    handler.postDelayed(checkSettingOn, 500)
                }
            } else {
                // Request code 1010 identifies this request in the permission result.
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    1010
                )
            }
        }
    }

    /**
     * Uses the saved preference flag rather than checking the permission live; the list loads only
     * when it is set.
     */
    fun updateContentVisibility() {
        if (SharePrefUtils.isPermissionGranted(requireActivity())) {
            binding.s.showView()
            binding.t.hideView()
            viewModel.getListFilePdf(requireContext())
        } else {
            binding.t.showView()
            binding.s.hideView()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return, so a flag saved while away switches the screen to the list.
        updateContentVisibility()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        // Only the polling runnable is removed, so it cannot call requireActivity after the
        // fragment is gone.
        handler.removeCallbacks(checkSettingOn)
        super.onDestroy()
    }

    companion object {
        private const val initialIndex = 0
    }
}
