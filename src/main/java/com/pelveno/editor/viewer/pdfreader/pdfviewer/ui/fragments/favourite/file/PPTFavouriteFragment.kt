/*
 * Shows the favourite PowerPoint files held by FavouriteViewModel as a list and sends each item's
 * actions through one option dialog. initData builds that dialog with callbacks that open, email,
 * share, delete or rename a file. initView builds the adapter, attaches it to the list and
 * observes pptFiles and fileResult. A rename goes to the view model; when fileResult then reports
 * Config.powerPoint, getListFilePPT runs and the next pptFiles emission refills the list. onResume
 * reloads the list only while the stored permission flag is set.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentPptBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogDeleteFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogOptionFile
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogRenamePDF
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hide
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hideView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.show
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

class PPTFavouriteFragment : Hilt_PPTFavouriteFragment<FragmentPptBinding>() {

    /**
     * Created in initView. The dialog callbacks reach it through ?. so they do nothing before it
     * exists.
     */
    var adapter: FileAdapter? = null
    private var optionDialog: DialogOptionFile? = null
    private var renameDialog: DialogRenamePDF? = null
    /**
     * Set on every rename request. The reused rename dialog reads this field, not a captured
     * value, so it always works on the latest file.
     */
    private var selectedFile: FileModel? = null

    private var deleteDialog: DialogDeleteFile? = null
    private var fileToDelete: FileModel? = null

    /**
     * Scoped to the host activity, so it outlives this fragment's view.
     */
    val viewModel: FavouriteViewModel by activityViewModels()
    /**
     * Handed to adapter.setData. It is replaced wholesale on each pptFiles emission and loses
     * items when they are unfavourited.
     */
    private val files = arrayListOf<FileModel>()

    override fun initData() {
        // The callbacks run in this order: open, email, share, delete, rename, and a last one that
        // only shows the banner again.
        optionDialog = DialogOptionFile(requireContext(), {
            if (it != null) {
                (activity as HomeActivity).initAdsDetail {
                    openFile(it)
                }
                (activity as HomeActivity).showBanner()
            }

        }, {
            if (it != null) {
                AppUtils.shareFileViaEmail(requireContext(), File(it.path!!))
                (activity as HomeActivity).excludeFromAppOpen()
            }
        },
            {
                if (it != null) {
                    AppUtils.shareFile(requireActivity(), File(it.path!!))
                    (activity as HomeActivity).excludeFromAppOpen()
                }
            }, { fileModel ->
                if (fileModel != null) {
                    // The delete dialog is built once, and its confirm callback reads this field
                    // rather than the captured `fileModel`, so it must be refreshed on every request or
                    // the first chosen file would be deleted again.
                    fileToDelete = fileModel

                    if (deleteDialog == null) {
                        // Built on the first delete request and reused for every later one.
                        deleteDialog = DialogDeleteFile(
                            requireContext(),
                            {

                                // The view model and adapter are updated only when the file was
                                // really removed from disk. If delete returns false, only the
                                // banner comes back.
                                if (File(fileToDelete?.path!!).delete()) {
                                    viewModel.deleteFile(fileToDelete!!)
                                    adapter?.deleteItem(fileToDelete!!)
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

            }, {
                selectedFile = it

                // Characters that are not allowed in a new file name
                val pattern =
                    Pattern.compile("[\$&+,:;=\\\\?@#|/'<>.^*()%!-]")
                if (renameDialog == null) {
                    renameDialog = DialogRenamePDF(requireContext(), {
                        // The name clash is checked before the character check. If the name
                        // exists, a toast shows, the dialog stays open and the banner is not shown
                        // again.
                        if (FileUtils.fileExistsWithName(
                                File(selectedFile?.path!!), it
                            )
                        ) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.file_is_exist),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // find() rejects a name containing any one listed character anywhere.
                            // For example, "my-deck" fails on '-' and "deck.ppt" fails on '.'.
                            if (!pattern.matcher(it).find()) {
                                renameDialog?.dismiss()
                                // This progress view is hidden only when `pptFiles` emits again,
                                // after `fileResult` reports `Config.powerPoint` and the list
                                // reloads.
                                binding.o.show()
                                viewModel.renameFile(
                                    requireContext(), it, selectedFile, Config.powerPoint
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
                    }, {
                        (activity as HomeActivity).showBanner()
                    })
                }

                // The isShowing guard keeps showWithName from resetting a dialog that is already
                // open.
                if (!renameDialog!!.isShowing) renameDialog!!.showWithName(selectedFile!!.name!!)

            },
            {

                (activity as HomeActivity).showBanner()
            })
    }

    override fun initView() {
        // Puts the app name first and the permission message after it, then sets the result as the
        // text of q.
        val builder = SpannableStringBuilder()
        val appName = requireActivity().getString(R.string.app_name)
        val permissionMessage = requireActivity().getString(R.string.string_nead_per)
        builder.append(appName)
        val color = Color.parseColor("#A30000")
        // The span covers only the range 0 to appName.length. EXCLUSIVE_EXCLUSIVE keeps text
        // appended at its end, the message, out of the red.
        builder.setSpan(
            ForegroundColorSpan(color), 0, appName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(permissionMessage)
        binding.q.text = builder
        // Callbacks in order: a tap opens the file through initAdsDetail; the second hides the
        // banner and shows the option dialog with false; the third unfavourites the item.
        adapter = FileAdapter(requireContext(), {

            (activity as HomeActivity).initAdsDetail { openFile(it) }

        }, {
            (activity as HomeActivity).hideBanner()
            optionDialog?.showFile(it, false)
        }, {
            // Only deleteFavourite is called for the path. Unlike the delete dialog, nothing is
            // deleted from disk here.
            viewModel.deleteFavourite(it.path!!)
            adapter?.deleteItem(it)
            files.remove(it)
        })
        binding.p.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The this@ label is needed because inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@PPTFavouriteFragment.adapter
        }

        // An empty result shows one placeholder, FileModel(true, Config.powerPoint, sample_file).
        // In that branch p and r are left as they were.
        viewModel.pptFiles.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                files.clear()
                files.add(FileModel(true, Config.powerPoint, getString(R.string.sample_file)))
                adapter?.setData(files)
            } else {
                files.clear()
                files.addAll(it)
                adapter?.setData(files)
                binding.p.show()
                binding.r.hideView()

            }
            // Runs after both branches.
            binding.o.hideView()
        }

        // Results for other file types are ignored here.
        viewModel.fileResult.observe(viewLifecycleOwner) { fileType ->
            if (fileType == Config.powerPoint) {
                viewModel.getListFilePPT(requireContext())
            }
        }
        // Asks for storage access when it has not been granted yet
        binding.n.setOnClickListener {
            (activity as HomeActivity).requestStoragePermission()
        }
    }

    override fun onResume() {
        super.onResume()
        updatePermissionState()
    }

    /**
     * Uses safe calls on binding and trusts the flag stored by SharePrefUtils rather than querying
     * the system.
     */
    fun updatePermissionState() {
        if (SharePrefUtils.isPermissionGranted(requireActivity())) {
            binding?.s?.show()
            binding?.t?.hide()
            // Reloads on every resume while the flag is set, so changes made elsewhere appear on
            // return.
            viewModel.getListFilePPT(requireContext())
        } else {
            binding?.t?.show()
            binding?.s?.hide()
        }
    }

    private fun openFile(item: FileModel) {
        // With a null path the viewer is not opened, but addRecent still records the item.
        item.path?.let { FileUtils.openFileInViewer(requireActivity(), it, false) }
        viewModel.addRecent(item, System.currentTimeMillis())
    }
}
