/*
 * Lists recent Word documents in a fragment and routes per-file actions (open, share, email,
 * delete, remove from recent, rename, favourite) from an options dialog and the list adapter to
 * the activity-scoped RecentViewModel. initData builds the options dialog, whose callbacks read
 * the selectedFile and fileToDelete fields at the time they fire. initView builds the list adapter
 * and observes wordFiles to fill it. It also observes unusedFiles and reloads only when that value
 * equals Config.word. Each onResume calls updateVisibility, which picks between two views by the
 * stored permission flag and reloads the list when the flag is set.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentWordBinding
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
class WordRecentFragment : Hilt_WordRecentFragment<FragmentWordBinding>() {
    /**
     * Created in initView and used by the dialog callbacks to drop deleted or removed rows; those
     * callbacks use a safe call, so they do nothing while it is null.
     */
    var adapter: FileAdapter? = null
    private var optionDialog: DialogOptionFile? = null
    /**
     * Set on each rename request and read later by the rename dialog's onSave, because that dialog
     * is built once and so cannot capture the file passed in.
     */
    private var selectedFile: FileModel? = null
    private var renameDialog: DialogRenamePDF? = null
    private var deleteDialog: DialogDeleteFile? = null
    /**
     * Kept in a field for the same reason: the delete dialog is created once, and its onDelete
     * must act on the file chosen most recently.
     */
    private var fileToDelete: FileModel?=null
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance,
     * including its requestPermission value.
     */
    val viewModel: RecentViewModel by activityViewModels()
    private val files = ArrayList<FileModel>()

    companion object {
        val placeholder = 0
    }

    /**
     * Builds the single options dialog. Its callbacks cast activity to HomeActivity, so this
     * fragment must be hosted by that activity.
     */
    override fun initData() {
        optionDialog = DialogOptionFile(
            requireContext(),
            onOpen = {
                it?.let { file ->
                    (activity as HomeActivity).initAdsDetail {
                        // The file opens only when its path is non-null, and only inside the
                        // callback passed to initAdsDetail.
                        file.path?.let { path ->
                            FileUtils.openFileInViewer(
                                requireActivity(),
                                path,
                                false
                            )
                        }
                    }
                    (activity as HomeActivity).showBanner()

                }
            },
            onEmail = {
                it?.let { file ->
                    AppUtils.shareFileViaEmail(
                        requireContext(),
                        File(file.path!!)
                    )
                    (activity as HomeActivity).excludeFromAppOpen()
                }
            },
            onShareCopy = {
                it?.let { file ->
                    AppUtils.shareFile(requireActivity(), File(file.path!!))
                    (activity as HomeActivity).excludeFromAppOpen()
                }
            },
            onDelete = {
                it?.let { file ->
                    fileToDelete = file
                    // The dialog is built on the first delete and reused; later deletes only
                    // update fileToDelete before showing it.
                    if (deleteDialog == null) {
                        deleteDialog = DialogDeleteFile(requireContext(), onDelete = {
                            if (File(fileToDelete?.path!!).delete()) {
                                // The view model and adapter are updated only when File.delete
                                // returns true, so a failed delete leaves the row in place. The
                                // banner returns in either case.
                                viewModel.deleteFile(fileToDelete!!)
                                adapter?.deleteItem(fileToDelete!!)
                            }
                            (activity as HomeActivity).showBanner()
                        }, onCancel = {
                            (activity as HomeActivity).showBanner()
                        })
                    }
                    deleteDialog?.show()
                }
            },
            removeFromRecent = {
                viewModel.deleteRecent(it?.path!!)
                adapter?.deleteItem(it)
                (activity as HomeActivity).showBanner()
            },
            onRename = {
                selectedFile = it
                val pattern = Pattern.compile("[\$&+,:;=\\\\?@#|/'<>.^*()%!-]")
                if (renameDialog == null) {
                    // Built once and reused. Saving checks two things in order: first whether a
                    // file with the new name already exists beside the selected file, then whether
                    // the name contains any character in the pattern's class. For example "a.b"
                    // and "x-y" are rejected, while "my notes" is accepted.
                    renameDialog = DialogRenamePDF(
                        requireContext(),
                        onSave = { nameNew ->
                            if (FileUtils.fileExistsWithName(
                                    File(selectedFile?.path!!),
                                    nameNew
                                )
                            ) {
                                // A name clash shows a toast, and the dialog stays open without
                                // showing the banner again.
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.file_is_exist),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else {
                                if (!pattern.matcher(nameNew).find()) {
                                    // The dialog closes before the rename starts, and binding.o is
                                    // shown until the next wordFiles emission hides it again.
                                    renameDialog?.dismiss()
                                    binding.o.showView()
                                    viewModel.renameFile(
                                        requireContext(),
                                        nameNew,
                                        selectedFile,
                                        Config.word
                                    )
                                } else {
                                    // An invalid name leaves the dialog open so the user can edit
                                    // it; the banner is still shown after this branch.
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
                    // The isShowing check keeps a second rename request from reopening an already
                    // visible dialog. The call asserts that the selected file and its name are
                    // non-null.
                    renameDialog!!.showWithName(selectedFile!!.name!!)
                }

            },
            onClose = {
                (activity as HomeActivity).showBanner()

            }
        )
    }

    override fun initView() {
        val appName = requireActivity().getString(R.string.app_name)
        val permissionMessage = requireActivity().getString(R.string.string_nead_per)


        // Builds one string from the app name followed by the permission message, so that only the
        // app-name part can be colored.
        val spannable = SpannableStringBuilder()
        spannable.append(appName)
        val color = Color.parseColor("#A30000") // Màu đỏ
        // The span covers only appName. With EXCLUSIVE_EXCLUSIVE, text appended after its end does
        // not take on the color, so permissionMessage keeps the default.
        spannable.setSpan(
            ForegroundColorSpan(color),
            0,
            appName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.append(permissionMessage)
        binding.q.text = spannable
        // The adapter's open action matches the dialog's onOpen, but it does not show the banner
        // afterwards.
        adapter = FileAdapter(
            requireContext(),
            onItemClick = { file ->
                // open file
                (activity as HomeActivity).initAdsDetail {
                    file.path?.let { path ->
                        FileUtils.openFileInViewer(
                            requireActivity(),
                            path,
                            false
                        )
                    }
                }

            },
            onMoreClick = { file ->
                (activity as HomeActivity).hideBanner()
                optionDialog?.showFile(
                    file,
                    true
                )
            },
            onLikeClick = { fileSelected ->
                if (fileSelected.isLiked) {
                    // The isLiked value of the file passed in decides the action: true adds a
                    // favourite, false removes the favourite by its non-null path.
                    viewModel.addFavourite(fileSelected)
                } else {

                    viewModel.deleteFavourite(fileSelected.path!!)
                }
            })
        binding.p.layoutManager = LinearLayoutManager(requireContext())
        binding.p.adapter = adapter
        // binding.o is hidden on every emission, which ends the indicator shown when a rename
        // starts.
        viewModel.wordFiles.observe(viewLifecycleOwner) { listfiles ->
            if (listfiles.isEmpty()) {
                // show a sample entry when there are no recent files
                files.clear()
                // With no recent files, the list shows one sample entry; the visibility of
                // binding.p and binding.r is left as it was.
                files.add(FileModel(true, Config.word, getString(R.string.sample_file)))
                adapter?.setData(files)

            } else {
                // The same backing list is cleared and refilled each time instead of a new list
                // being created.
                files.clear()
                files.addAll(listfiles)
                adapter?.setData(files)
                binding.p.showView()
                binding.r.hideView()
            }
            // Runs for both empty and non-empty lists.
            binding.o.hideView()
        }

        // Reloads only when the value equals Config.word; null and other values are ignored.
        viewModel.unusedFiles.observe(viewLifecycleOwner) { fileType ->
            if (fileType != null && fileType == Config.word) {
                // Reloads the Word list from the context; wordFiles then emits and refreshes the
                // adapter.
                viewModel.getListFileWord(requireContext())
            }
        }
        binding.n.setOnClickListener {
            // Only sets a flag on the shared view model; whoever observes requestPermission
            // handles the request.
            viewModel.requestPermission.value = true
        }

    }

    /**
     * Depends only on the stored permission flag, not on a live permission check. Only the granted
     * branch triggers a reload.
     */
    fun updateVisibility() {
        if (SharePrefUtils.isPermissionGranted(requireActivity())) {
            binding.s.showView()
            binding.t.goneView()
            viewModel.getListFileWord(requireContext())
        } else {
            binding.t.showView()
            binding.s.goneView()
        }
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume re-checks the flag and reloads the list, so it picks up changes
        // made while the fragment was paused.
        updateVisibility()
    }
}
