/*
 * Shows the user's favourite Excel files and the actions available on each one. onResume calls
 * checkPermissionAndLoad, which asks the shared FavouriteViewModel to load the list only when
 * permission is recorded as granted. The excelFiles observer copies each result into fileList and
 * hands it to the adapter. The option dialog built in initData opens, emails, shares, deletes or
 * renames the chosen file. A rename finishes through the view model's fileResult, which triggers a
 * reload of the list.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicklistener.DispatchingClickListener
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentExcelBinding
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
class ExcelFavouriteFragment : Hilt_ExcelFavouriteFragment<FragmentExcelBinding>() {
    /**
     * Created once in initData; every row's more button reuses it via showFile, and its callbacks
     * receive the file it was shown with.
     */
    private var optionDialog: DialogOptionFile? = null
    private var selectedFile: FileModel? = null
    private var renameDialog: DialogRenamePDF? = null
    private var deleteDialog: DialogDeleteFile? = null
    /**
     * Set on every delete request; the delete dialog is built only once, and its confirm lambda
     * reads this field when confirmed, so it acts on the latest chosen file.
     */
    private var fileToDelete: FileModel? = null
    var adapter: FileAdapter? = null
    val viewModel by activityViewModels<FavouriteViewModel>()
    override  fun initData() {
        optionDialog =
            DialogOptionFile(requireContext(), onOpen = { itemFile ->
                if (itemFile != null) {
                    (activity as HomeActivity).initAdsDetail {
                        // Runs inside the callback given to initAdsDetail, so the file is opened
                        // and recorded as recent only when that callback fires.
                        openFileAndRecord(itemFile)
                    }
                    (activity as HomeActivity).showBanner()
                }
            }, onEmail = { itemFile ->
                if (itemFile != null) {
                    AppUtils.shareFileViaEmail(
                        requireContext(), File(itemFile.path!!)
                    )
                    (activity as HomeActivity).excludeFromAppOpen()
                }
            }, onShareCopy = { itemFile ->
                if (itemFile != null) {
                    AppUtils.shareFile(requireActivity(), File(itemFile.path!!))
                    (activity as HomeActivity).excludeFromAppOpen()
                }
            }, onDelete = { itemFile ->
                if (itemFile != null) {
                    fileToDelete = itemFile
                    if (deleteDialog == null) {
                        deleteDialog = DialogDeleteFile(requireContext(), {
                            // The view model and adapter are updated only when the file on disk
                            // was actually deleted; on failure the list stays unchanged but the
                            // banner is still restored.
                            if (File(fileToDelete?.path!!).delete()) {
                                viewModel.deleteFile(fileToDelete!!)
                                adapter?.deleteItem(fileToDelete!!)
                            }
                            (activity as HomeActivity).showBanner()
                        }, {
                            (activity as HomeActivity).showBanner()
                        })
                    }
                    deleteDialog?.show()
                }
            }, onRename = { itemFile ->
                selectedFile = itemFile
                // Characters that are not allowed in a new file name
                val characters = "[$&+,:;=\\\\?@#|/'<>.^*()%!-]"
                val pattern = Pattern.compile(characters)
                if (renameDialog == null) {
                    // Built once like the delete dialog; the confirm lambda reads selectedFile
                    // when it runs, so later renames target the newly chosen file.
                    renameDialog = DialogRenamePDF(requireContext(), {
                        // A name clash is checked before the character rule; a clash shows
                        // file_is_exist and skips the banner call made on the other paths.
                        if (!FileUtils.fileExistsWithName(
                                File(selectedFile?.path!!), it
                            )
                        ) {
                            if (!pattern.matcher(it).find()) {
                                renameDialog?.dismiss()
                                binding.o.showView()
                                // The rename result comes back through fileResult, whose observer
                                // reloads the list, and that reload hides binding.o again.
                                viewModel.renameFile(
                                    requireContext(), it, selectedFile, Config.excel
                                )
                            } else {
                                Toast.makeText(
                                    context,
                                    requireContext().getString(R.string.invalid_filename),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            (activity as HomeActivity).showBanner()
                        } else {
                            Toast.makeText(
                                requireContext(), getString(R.string.file_is_exist), Toast.LENGTH_SHORT
                            ).show()
                        }
                    }, {
                        (activity as HomeActivity).showBanner()
                    })
                }
                if (!renameDialog!!.isShowing) {
                    // Shown only when not already visible, so repeated rename taps do not stack
                    // dialogs.
                    renameDialog!!.showWithName(selectedFile!!.name!!)
                }
            }) { itemFile -> (activity as HomeActivity).showBanner() }

    }
    override fun initView() {
        // The colour span covers only offsets 0 to appName.length, so the permission message
        // appended after it keeps the default colour.
        val spannableStringBuilder = SpannableStringBuilder()

        val appName = requireActivity().getString(R.string.app_name)
        val permissionMessage = requireActivity().getString(R.string.string_nead_per)
        spannableStringBuilder.append(appName)
        val red = Color.parseColor("#A30000")
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(red), 0, appName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(permissionMessage)
        binding.q.text = spannableStringBuilder
        // A like click removes the file from favourites in the view model, the adapter and
        // fileList, so all three stay consistent without a reload.
        adapter = FileAdapter(requireContext(), onItemClick = { file ->
            (activity as HomeActivity).initAdsDetail {
                openFileAndRecord(file!!)
            }

        }, onMoreClick = { file ->
            (activity as HomeActivity).hideBanner()
            optionDialog?.showFile(file, false)
        }, onLikeClick = {
            viewModel.deleteFavourite(it!!.path!!)
            adapter?.deleteItem(it)
            fileList.remove(it)
        })
        binding.p.layoutManager = LinearLayoutManager(requireContext())
        binding.p.adapter = adapter
        viewModel.excelFiles.observe(viewLifecycleOwner) {
            // An empty result is replaced by a single sample-file placeholder; unlike the other
            // branch, this one leaves the visibility of binding.p and binding.r unchanged.
            if (it.isEmpty()) {
                fileList.clear()
                fileList.add(
                    FileModel(
                        true,
                        Config.excel,
                        getString(R.string.sample_file)
                    )
                )
                adapter?.setData(fileList)
            } else {
                fileList.clear()
                fileList.addAll(it)
                adapter?.setData(fileList)
                binding.p.showView()
                binding.r.makeInvisible()
            }
            // Runs for both branches, so any indicator shown when a rename starts is hidden once a
            // list arrives.
            binding.o.makeInvisible()
        }
        viewModel.fileResult.observe(viewLifecycleOwner) {
            // Only the Config.excel result, the same value passed to renameFile, triggers a
            // reload of the Excel list.
            if (it == Config.excel) {
                viewModel.getListFileExcel(requireContext())
            }
        }
        binding.n.setOnClickListener(DispatchingClickListener(this, 10))
    }

    /**
     * The viewer opens only when the path is non-null, but the file is recorded as recent with the
     * current time either way.
     */
    private fun openFileAndRecord(fileModel: FileModel) {
        fileModel.path?.let { filePath ->
            FileUtils.openFileInViewer(requireActivity(), filePath, false)
        }
        viewModel.addRecent(fileModel, System.currentTimeMillis())
    }

    /**
     * One list reused as the adapter's data; every emission clears and refills it rather than
     * replacing it.
     */
    private val fileList = arrayListOf<FileModel>()

    fun checkPermissionAndLoad() {
        // The grant is read from saved preferences, not from the system, and loading happens only
        // on the granted path.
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
        // Re-running the check on every resume picks up a permission state changed elsewhere and
        // reloads the list each time the fragment returns to the foreground.
        checkPermissionAndLoad()
    }
}
